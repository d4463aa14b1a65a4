/*
 * Holds eleven fixed values of a property and exposes them by position through getFieldCount and
 * getField. The positions follow the constructor's order after parent: index is 0 and selected is
 * 10.
 */
package unnamed;

public class PropertyRecord extends com.drarovan.ramona.core.TupleRecord {
    private final int index;
    private final String name;
    private final PropertyOwner owner;
    private final boolean enabled;
    private final String label;
    private final String description;
    private final boolean visible;
    private final boolean locked;
    private final String key;
    private final int order;
    private final boolean selected;

    /**
     * All fields are final and set only here, so a record never changes after construction.
     */
    public PropertyRecord(RecordType parent, int index, String name, PropertyOwner owner,
                          boolean enabled, String label, String description,
                          boolean visible, boolean locked,
                          String key, int order, boolean selected) {
        super(parent);
        this.index = index;
        this.name = name;
        this.owner = owner;
        this.enabled = enabled;
        this.label = label;
        this.description = description;
        this.visible = visible;
        this.locked = locked;
        this.key = key;
        this.order = order;
        this.selected = selected;
    }

    @Override
    public int getFieldCount() {
        // Must stay equal to the number of switch cases in getField; adding a field means changing
        // both places.
        return 11;
    }

    @Override
    public Object getField(int fieldIndex) {
        // Out-of-range indexes trip this assert when assertions are enabled; otherwise they reach
        // the default case and throw IllegalStateException.
        assert fieldIndex >= 0 && fieldIndex < getFieldCount();
        switch (fieldIndex) {
            // int and boolean fields come back boxed as Integer and Boolean. For example,
            // getField(8) returns key and getField(9) returns order as an Integer.
            case 0: return index;
            case 1: return name;
            case 2: return owner;
            case 3: return enabled;
            case 4: return label;
            case 5: return description;
            case 6: return visible;
            case 7: return locked;
            case 8: return key;
            case 9: return order;
            case 10: return selected;
            default: throw new IllegalStateException();
        }
    }
}
