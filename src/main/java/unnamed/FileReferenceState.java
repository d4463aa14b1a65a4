/*
 * Enum of file-reference states, each with a fixed numeric id and label, exposed as
 * ExternalReference values that share one path and size. The descriptor is attached afterwards
 * through setOwner, and getDescriptor returns null until then.
 */
package unnamed;

import com.drarovan.ramona.core.ExternalReference;

public enum FileReferenceState
    implements ExternalReference {

    MISSING(0, "missing"), RECORDING(1, "recording"), FOUND(2, "found"), UNKNOWN(3,
        "unknown");

    private final int code;
    private final String label;
    /**
     * Set once through setOwner; with assertions enabled, a second or null owner fails.
     */
    private EnumDescriptor owner;

    FileReferenceState(final int code, final String name) {
        assert name != null;
        assert !name.isEmpty();

        this.code = code;
        label = name;
    }

    @Override
    public int getId() {
        return code;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public int getSize() {
        return 945;
    }

    @Override
    public String getPath() {
        return "float_core.file_reference_state";
    }

    @Override
    public EnumDescriptor getDescriptor() {
        return owner;
    }

    public void setOwner(final EnumDescriptor owner) {
        assert owner != null;
        assert this.owner == null;
        this.owner = owner;
    }
}
