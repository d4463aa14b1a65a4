package unnamed;

/** A preset file parsed by a {@link PresetFileFormat}: indexable, loadable and described by metadata. */
public interface ParsedPreset extends MetadataPreset, LoadablePreset, IndexedPreset {
}
