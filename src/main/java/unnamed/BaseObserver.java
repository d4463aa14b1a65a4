/*
 * An interface with no methods, so it only marks its implementers.
 */
package unnamed;

public interface BaseObserver
{
}
