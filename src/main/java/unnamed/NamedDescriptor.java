/*
 * Package-private AtomStore subclass whose constructor only passes its name upward.
 */
package unnamed;

class NamedDescriptor extends AtomStore {
    NamedDescriptor(String name) {
        super(name);
    }
}
