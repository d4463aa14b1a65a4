package unnamed;

import java.util.Map;

/** The header of a clip file of notes (see {@link ClipFileHeader}). */
public final class NoteMetadata extends ClipFileHeader
{
   public static final String KIND = "note";

   public NoteMetadata(final Map<String, String> properties)
   {
      super(KIND, properties);
   }
}
