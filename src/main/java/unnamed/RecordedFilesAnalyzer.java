/*
 * A single worker thread, created and started when the class loads; run initializes platform
 * thread state on that thread before delegating to the base run.
 */
package unnamed;

import com.drarovan.base.platform.Platform;
import com.drarovan.samplefile.WorkerThread;

class RecordedFilesAnalyzer extends WorkerThread
{

   public static RecordedFilesAnalyzer getInstance()
   {
      return INSTANCE;
   }

   private static final RecordedFilesAnalyzer INSTANCE = new RecordedFilesAnalyzer();

   private RecordedFilesAnalyzer()
   {
      super("Recorded files analysis");
      start();
   }

   @Override
   public void run()
   {
      Platform.initializeThread();
      super.run();
   }
}
