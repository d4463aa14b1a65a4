package unnamed;

/** A parsed preset file that device-id queries match against (see {@link DeviceIdQueryType}). */
public interface IndexedPreset {
   PresetSource getSource();
}
