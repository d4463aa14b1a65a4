package unnamed;

import java.util.Map;

/** The header of a clip file of a resource (a scale, a wavetable, ...; see {@link ClipFileHeader}). */
public final class ResourceClipMetadata extends ClipFileHeader implements ResourceMetadata
{
   public static final String KIND = "resource";

   public ResourceClipMetadata(final Map<String, String> properties)
   {
      super(KIND, properties);
   }
}
