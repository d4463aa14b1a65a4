package unnamed;

/**
 * An object whose values can be taken over from another object of its kind.
 */
public interface Copyable {

   void copyFrom(Copyable other);
}
