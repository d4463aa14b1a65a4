/*
 * Declares a subtype of BaseObserver that adds no members of its own.
 */
package unnamed;

public interface NamedObserver extends BaseObserver {
}
