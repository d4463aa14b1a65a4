package unnamed;

import java.util.Map;

/** The header of a clip file of a reference to another clip (see {@link ClipFileHeader}). */
public final class ReferenceMetadata extends ClipFileHeader
{
   public static final String KIND = "reference";

   public ReferenceMetadata(final Map<String, String> properties)
   {
      super(KIND, properties);
   }
}
