/*
 * Extends ElementObserver with one accessor that returns a RouteSource.
 */
package unnamed;

public interface RouteProvider extends ElementObserver
{
    RouteSource getSource();
}
