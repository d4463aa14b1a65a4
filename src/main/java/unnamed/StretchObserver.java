/*
 * Declares nothing new and inherits everything from ElementObserver.
 */
package unnamed;

public interface StretchObserver extends ElementObserver
{
}
