package unnamed;

import java.util.Map;

/** The header of a clip file of values over time (see {@link ClipFileHeader}). */
public final class ValueMetadata extends ClipFileHeader
{
   public static final String KIND = "value";

   public ValueMetadata(final Map<String, String> properties)
   {
      super(KIND, properties);
   }
}
