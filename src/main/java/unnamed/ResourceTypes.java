package unnamed;

/** The kinds of sampler resources by name. */
public final class ResourceTypes {

   private ResourceTypes() {
   }

   public static ResourceType slicedSample() {
      return ResourceType.SLICED_SAMPLE;
   }
}
