package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.drarovan.samplefile.SampleFile;

/**
 * The {@link SampleOperations} of the sample files that documents analyse ({@link Analyzer}): the files opened so far,
 * one task manager for the running analyses, one lock for the cache, and the cache folder, which the system property
 * {@value #CACHE_PROPERTY} names (else "drarovan-analysis" in the temporary folder).
 */
public final class SampleFileOperations implements SampleOperations
{
   /** The system property that names the folder where analyses are cached. */
   public static final String CACHE_PROPERTY = "drarovan.analysisCache";

   private static final SampleFileOperations INSTANCE = new SampleFileOperations();

   /** The operations shared by the samples of all documents. */
   public static SampleFileOperations getInstance()
   {
      return INSTANCE;
   }

   private SampleFileOperations()
   {
   }

   /** Registers the file so that its analyses can be computed; opened once. */
   public SampleFile register(final File file) throws IOException
   {
      assert Checks.checkArgument(file != null);
      final SampleFile known = files.get(file);
      if (known != null)
         return known;
      final SampleFile opened = SampleFile.open(file);
      final SampleFile previous = files.putIfAbsent(file, opened);
      return previous != null ? previous : opened;
   }

   /** An analyzer of the registered files. */
   public Analyzer createAnalyzer()
   {
      return new Analyzer(this);
   }

   @Override
   public Owner getOwner()
   {
      return owner;
   }

   @Override
   public boolean isReleased()
   {
      return false;
   }

   @Override
   public Map<File, SampleFile> getSampleFiles()
   {
      return files;
   }

   @Override
   public Lock getWriteLock()
   {
      return writeLock;
   }

   @Override
   public File getCacheDirectory()
   {
      final String configured = System.getProperty(CACHE_PROPERTY);
      final File dir = configured != null && !configured.isEmpty() ? new File(configured)
         : new File(System.getProperty("java.io.tmpdir"), "drarovan-analysis");
      if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory())
         throw new IllegalStateException("Cannot create the analysis cache folder " + dir);
      return dir;
   }

   @Override
   public void prepareAnalysis()
   {
      getCacheDirectory();
   }

   private final Map<File, SampleFile> files = new ConcurrentHashMap<>();
   private final Lock writeLock = new ReentrantLock();
   private final TaskManager tasks = new TaskManager();
   private final Owner owner = new Owner()
   {
      @Override
      public TaskManager getTaskManager()
      {
         return tasks;
      }

      @Override
      public boolean isClosed()
      {
         return false;
      }
   };
}
