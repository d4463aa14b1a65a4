package unnamed;

import java.util.Objects;

/**
 * A media file that a project uses (an audio or MIDI file that clips play): where it is, and whether its content has
 * been read. Two media files at the same path are the same.
 */
public class MediaFile
{
   public MediaFile(final CursorData path)
   {
      assert Checks.check(path != null);
      this.path = path;
   }

   /** Where the file is. */
   public CursorData getPath()
   {
      return path;
   }

   @Override
   public boolean equals(final Object other)
   {
      return other instanceof final MediaFile file && Objects.equals(file.path.getAbsolutePath(), path.getAbsolutePath());
   }

   @Override
   public int hashCode()
   {
      return path.getAbsolutePath().hashCode();
   }

   @Override
   public String toString()
   {
      return "MediaFile[" + path.getPath() + "]";
   }

   private final CursorData path;
}
