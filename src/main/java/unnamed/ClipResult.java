package unnamed;

import java.io.File;
import java.io.IOException;

import com.drarovan.extension.api.project.Factory;
import com.drarovan.extension.api.project.track.Track;
import com.drarovan.extension.importer.ClipFileImporter;

/**
 * What reading a clip file gives: the file and the importer that reads its clips, imported into a track when the
 * result is placed; or no clips at all (the empty result).
 */
public final class ClipResult
{
   private static final ClipResult EMPTY = new ClipResult(null, null);

   /** The result of a clip file that the importer reads; the file must be a readable file. */
   public static ClipResult of(final ClipFileImporter importer, final File file) throws ImporterException
   {
      assert Checks.check(importer != null);
      if (file == null || !file.isFile())
         throw new ImporterException("Not a clip file: " + file);
      if (!file.canRead())
         throw new ImporterException("Cannot read the clip file " + file);
      return new ClipResult(importer, file);
   }

   /** The result that holds no clips. */
   public static ClipResult empty()
   {
      return EMPTY;
   }

   private ClipResult(final ClipFileImporter importer, final File file)
   {
      this.importer = importer;
      this.file = file;
   }

   /** Reads the file's clips into the track, at the tempo (nothing for the empty result). */
   public void importInto(final Factory factory, final Track track, final double tempo) throws IOException
   {
      if (importer != null)
         importer.importClips(file, factory, track, tempo);
   }

   private final ClipFileImporter importer;
   private final File file;
}
