package unnamed;

import java.util.Map;

/** The header of a clip file of a range of time (see {@link ClipFileHeader}). */
public final class RangeMetadata extends ClipFileHeader
{
   public static final String KIND = "range";

   public RangeMetadata(final Map<String, String> properties)
   {
      super(KIND, properties);
   }
}
