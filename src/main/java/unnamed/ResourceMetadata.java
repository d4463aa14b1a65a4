package unnamed;

/**
 * The metadata of a resource file (a scale, a wavetable, ...): what a {@link ResourceFormat} reads from the file
 * before it loads the resource, and what tells a clip of such a resource apart from other clips.
 */
public interface ResourceMetadata {
}
