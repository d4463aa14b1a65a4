package unnamed;

import java.util.Map;

/** The header of a clip file of markers (see {@link ClipFileHeader}). */
public final class MarkerMetadata extends ClipFileHeader
{
   public static final String KIND = "marker";

   public MarkerMetadata(final Map<String, String> properties)
   {
      super(KIND, properties);
   }
}
