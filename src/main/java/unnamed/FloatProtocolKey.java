/*
 * Package-private AtomStore subclass whose constructor only passes its name upward.
 */
package unnamed;

class FloatProtocolKey extends AtomStore {
    FloatProtocolKey(String name) {
        super(name);
    }
}
