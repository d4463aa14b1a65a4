package unnamed;

import java.util.Map;

/** The header of a clip file of a clip linked to its source (see {@link ClipFileHeader}). */
public final class LinkMetadata extends ClipFileHeader
{
   public static final String KIND = "link";

   public LinkMetadata(final Map<String, String> properties)
   {
      super(KIND, properties);
   }
}
