/*
 * Exports a loaded document's model to a file as a task through a chosen exporter. The constructor
 * must be called on the event dispatch thread with a document that has finished loading, and it
 * keeps the session and its analyzed model. run posts the export onto the session model's message
 * queue. There a project wrapper is built, exported and, through the finally block, disposed
 * whether or not the export throws. Any exception is stored, and finish shows it in a message
 * naming the model, exporter and error before the completion callback runs.
 */
package com.drarovan.flt.app;

import com.drarovan.extension.exporter.FileExporterExtensionDefinition;
import com.drarovan.extension.exporter.ProjectFileExporter;
import com.drarovan.flt.document.api.document.ApiProject;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.ramona.core.Msg;

import java.io.File;
import java.util.function.Consumer;

import unnamed.AssertUtil;
import unnamed.BaseTask;
import unnamed.LocalizationVisitor;
import unnamed.PanelContext;

public class ExportProjectFileTask extends BaseTask
{
   public ExportProjectFileTask(final PanelContext document, final File targetFile, final Runnable onComplete, final ProjectFileExporter exporter)
   {
      super(AppController.getInstance());

      assert AssertUtil.check(document != null);
      assert AssertUtil.check(targetFile != null);
      assert AssertUtil.check(AppController.getInstance().isEventDispatchThread());
      assert AssertUtil.check(!document.isLoading());
      assert AssertUtil.checkValid(exporter != null);

      // The document must also be a BranchNode, or this cast throws.
      this.session = (BranchNode) document;
      this.file = targetFile;
      this.masterDocument = (EventSink) document.analyzedBpm();
      this.onComplete = onComplete;
      this.exporter = exporter;
   }

   @Override
   protected void visitLocalization(final LocalizationVisitor s)
   {
      s.visitLocalizationKey(AssertUtil.localizationBundle, "export_project_file");
   }

   @Override
   protected void collectParameters(final Consumer parameterCollector)
   {
      super.collectParameters(parameterCollector);
      // Adds the target file's name to the parameters collected by the base task.
      parameterCollector.accept(file.getName());
   }

   @Override
   public void run()
   {
      assert AssertUtil.checkValid(isReady());

      // The export runs on the session's message queue
      getMessageQueue().post(() ->
      {
         final ApiProject project = new ApiProject(masterDocument);
         try
         {
            exporter.exportProject(file, project);
         }
         catch(Exception e)
         {
            // The error is kept for finish to report rather than propagated out of the posted
            // lambda.
            error = e;
         }
         finally
         {
            project.dispose();
         }
      });
   }

   protected Msg getMessageQueue()
   {
      return session.getModel().getMessageQueue();
   }

   @Override
   protected void finish()
   {
      if(error != null)
      {
         // The exporter must also be a FileExporterExtensionDefinition for this cast to succeed.
         AppHost.getInstance().showMessage(null, "error_exporting_project", new Object[]{session.getModel().getName(),
            ((FileExporterExtensionDefinition) exporter).getName(), error.getLocalizedMessage()});
      }

      if(onComplete != null)
         onComplete.run();
   }

   private final BranchNode session;
   private final File file;
   private final EventSink masterDocument;
   private final Runnable onComplete;
   private final ProjectFileExporter exporter;
   private Exception error;
}
