/*
 * Runs a sample analyzer on one data stream as a Task and passes the outcome to a result listener:
 * run does the work and keeps either the result or the IOException, and onComplete then reports
 * it.
 */
package unnamed;

import com.drarovan.base.async.ResultListener;
import com.drarovan.base.io.DataStream;

import java.io.IOException;
import java.util.function.Consumer;

class AnalyzeSampleTask
      extends Task
{

   public AnalyzeSampleTask(final SampleAnalyzer analyzer, final DataStream file, final ResultListener callback)
   {
      super(analyzer.getLabel(), analyzer.category);
      this.analyzer = analyzer;
      this.file = file;
      this.callback = callback;
   }

   @Override
   protected void describe(final TaskVisitor s)
   {
      s.visitLocalizationKey(AnalysisModule.LOCALIZATION, "analyzing_sample_file");
   }

   @Override
   protected void collectArgs(final Consumer args)
   {
      // The base arguments come first, then the file's name.
      super.collectArgs(args);
      args.accept(file.getLocation().getFile().getName());
   }

   @Override
   public void run()
   {
      try
      {
         result = analyzer.analyze(file);
      }
      catch (final IOException e)
      {
         error = e;
      }
   }

   @Override
   protected void onComplete()
   {
      super.onComplete();

      // A non-null result counts as success; if analyze returned null without throwing, onFailure
      // receives a null error.
      if (result != null)
      {
         callback.onSuccess(result);
      }
      else
      {
         callback.onFailure(error);
      }
   }

   private final SampleAnalyzer analyzer;
   private final DataStream file;
   private AnalysisContext result;
   private IOException error;
   private final ResultListener callback;
}
