package unnamed;

import com.drarovan.flt.document.core.master.SampleReference2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * The analysis of a sample's audio: its onsets (when asked for) and its tempo, found by the sample's analyzer. Work
 * waiting for the results runs when the analysis is done (at once when it is done already).
 */
public class SampleAnalysis
{
   public SampleAnalysis(final SampleReference2 sample)
   {
      assert Checks.check(sample != null);
      this.sample = sample;
   }

   public synchronized boolean isRunning()
   {
      return running;
   }

   /** The length (seconds) of the audio analysed. */
   public double getLength()
   {
      return sample.getLength();
   }

   /** The onsets found, or null before the analysis found any. */
   public synchronized OnsetFile getOnsetFile()
   {
      return onsetFile;
   }

   /**
    * Analyses the file of the sample: its onsets when {@code detectOnsets}, and its tempo within the range of beats per
    * minute.
    */
   public void analyze(final File file, final boolean detectOnsets, final double minBpm, final double maxBpm)
   {
      assert Checks.check(file != null && minBpm > 0.0 && minBpm <= maxBpm);
      synchronized (this)
      {
         if (running)
            return;
         running = true;
      }
      final CompletableFuture<Analyzer> analyzer = sample.analyzerStage().toStage().toCompletableFuture();
      final CompletableFuture<Void> onsets = detectOnsets
         ? analyzer.thenCompose(a -> a.analyzeOnsets(file)).thenAccept(found -> {
            synchronized (this)
            {
               onsetFile = OnsetFile.of(found);
            }
         })
         : CompletableFuture.completedFuture(null);
      final CompletableFuture<Void> tempo = analyzer.thenCompose(a -> a.analyzeBpm(file, minBpm, maxBpm))
         .thenAccept(found -> {
            synchronized (this)
            {
               bpm = found;
            }
         });
      CompletableFuture.allOf(onsets, tempo).whenComplete((done, failure) -> finish());
   }

   /** Runs the work when the analysis running now, or else the next one started, is done. */
   public synchronized void whenNextDone(final Runnable work)
   {
      waiting.add(work);
   }

   private void finish()
   {
      final List<Runnable> done;
      synchronized (this)
      {
         running = false;
         done = new ArrayList<>(waiting);
         waiting.clear();
      }
      for (final Runnable work : done)
         work.run();
   }

   private final SampleReference2 sample;
   private final List<Runnable> waiting = new ArrayList<>();
   private boolean running;
   private OnsetFile onsetFile;
   private double bpm;
}
