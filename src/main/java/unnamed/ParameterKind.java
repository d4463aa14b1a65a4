package unnamed;

import com.drarovan.ramona.core.EnumItem;

import java.util.List;

/**
 * An instrument mode of the tuner (an item of {@link InstrumentModeEnum}): which notes the tuner names and how it
 * smooths the pitch. GENERIC is the chromatic mode.
 */
public final class ParameterKind implements EnumItem {

    public static final ParameterKind GENERIC = new ParameterKind(0, "generic");
    public static final ParameterKind GUITAR = new ParameterKind(1, "guitar");
    public static final ParameterKind BASS = new ParameterKind(2, "bass");
    public static final ParameterKind VOICE = new ParameterKind(3, "voice");

    private static final List<ParameterKind> VALUES = List.of(GENERIC, GUITAR, BASS, VOICE);

    public static List<ParameterKind> values() {
        return VALUES;
    }

    private ParameterKind(final int id, final String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getPath() {
        return InstrumentModeEnum.INSTANCE.getName() + "/" + name;
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public ResourceDescriptor getDescriptor() {
        return InstrumentModeEnum.INSTANCE;
    }

    @Override
    public String toString() {
        return name;
    }

    private final int id;
    private final String name;
}
