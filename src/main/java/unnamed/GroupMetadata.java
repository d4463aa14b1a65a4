package unnamed;

import java.util.Map;

/** The header of a clip file of a group of clips (see {@link ClipFileHeader}). */
public final class GroupMetadata extends ClipFileHeader
{
   public static final String KIND = "group";

   public GroupMetadata(final Map<String, String> properties)
   {
      super(KIND, properties);
   }
}
