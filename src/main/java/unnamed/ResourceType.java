package unnamed;

/** The kind of a sampler resource, which its default state and its file format follow. */
public enum ResourceType {
   SAMPLE,
   MULTISAMPLE,
   SLICED_SAMPLE
}
