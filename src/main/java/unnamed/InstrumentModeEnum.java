package unnamed;

import java.util.List;

/**
 * The enumeration of the tuner's instrument modes (the values of {@link TunerAtom#instrumentMode()}): its items
 * are the {@link ParameterKind}s, in order.
 */
public final class InstrumentModeEnum implements ResourceDescriptor {

    public static final InstrumentModeEnum INSTANCE = new InstrumentModeEnum();

    private InstrumentModeEnum() {
        attributes.put("name", "instrument_mode");
    }

    public String getName() {
        return "instrument_mode";
    }

    public int getItemCount() {
        return ParameterKind.values().size();
    }

    public ParameterKind itemAt(final int index) {
        return ParameterKind.values().get(index);
    }

    public List<ParameterKind> getItems() {
        return ParameterKind.values();
    }

    /** @return The item with the name, or null */
    public ParameterKind find(final String name) {
        for (final ParameterKind k : ParameterKind.values()) {
            if (k.getName().equals(name)) {
                return k;
            }
        }
        return null;
    }

    @Override
    public KeyAttributes getKeyAttributes() {
        return attributes;
    }

    private final KeyAttributes attributes = new KeyAttributes();
}
