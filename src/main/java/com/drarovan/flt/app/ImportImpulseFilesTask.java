/*
 * Wraps an impulse-file import in a task run by the given worker. run passes the source and
 * destination cursors to the file importer, and the task's display text comes from the
 * import_impulse_files key.
 */
package com.drarovan.flt.app;

import unnamed.BaseTask;
import unnamed.LocalizationVisitor;
import unnamed.LocalizationKeys;
import unnamed.CursorData;
import unnamed.TaskHost;

class ImportImpulseFilesTask extends BaseTask
{
   ImportImpulseFilesTask(final TaskHost worker, final CursorData source, final CursorData target)
   {
      super(worker);
      this.source = source;
      this.destination = target;
   }

   @Override
   protected void visitLocalization(final LocalizationVisitor s)
   {
      s.visitLocalizationKey(LocalizationKeys.importImpulseFiles, "import_impulse_files");
   }

   @Override
   public void run()
   {
      FileImporter.importImpulses(source, destination);
   }

   final CursorData source;
   final CursorData destination;
}
