/*
 * Mutable holder for one Object; the no-argument constructor leaves the value null until setValue.
 */
package unnamed;

public class ValueHolder2 {
    public ValueHolder2() {
    }

    public ValueHolder2(final Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    public void setValue(final Object value) {
        this.value = value;
    }

    private Object value;
}
