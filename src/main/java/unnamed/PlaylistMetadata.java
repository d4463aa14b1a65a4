package unnamed;

import java.util.Map;

/** The header of a clip file of a playlist (clips in play order) (see {@link ClipFileHeader}). */
public final class PlaylistMetadata extends ClipFileHeader
{
   public static final String KIND = "playlist";

   public PlaylistMetadata(final Map<String, String> properties)
   {
      super(KIND, properties);
   }
}
