package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.file.DocumentFile;

/**
 * The import of files into a document, one after another: each file's stream is read ({@link #read}) and what it
 * gives is kept, in order. The task knows its import's context, whether it imports whole projects, and how many files
 * it expects.
 */
public abstract class ImportTask
{
   protected ImportTask(final ImportContext context, final boolean projects, final int fileCount)
   {
      assert Checks.check(fileCount >= 0);
      this.context = context;
      this.projects = projects;
      this.fileCount = fileCount;
   }

   /** Reads the stream (into the document the file was opened as, when there is one). */
   public void loadFile(final DataStream dataStream, final DocumentFile documentFile)
   {
      try
      {
         final Object result = read(dataStream);
         if (result != null)
            results.add(result);
      }
      catch (final IOException e)
      {
         failures.add(e);
      }
   }

   /** Reads what the stream holds; null when it holds nothing to import. */
   protected abstract Object read(DataStream stream) throws IOException;

   /** What the files read gave, in order. */
   public List<Object> getResults()
   {
      return Collections.unmodifiableList(results);
   }

   /** The errors of the files that could not be read. */
   public List<IOException> getFailures()
   {
      return Collections.unmodifiableList(failures);
   }

   private final ImportContext context;
   private final boolean projects;
   private final int fileCount;
   private final List<Object> results = new ArrayList<>();
   private final List<IOException> failures = new ArrayList<>();
}
