package com.drarovan.ramona.core;

/**
 * A unit of work run in a {@link ProcessContext}; runs once. A task may also make its changes as one step of a
 * document's undo history ({@link UndoStep}).
 */
public abstract class ProcessTask implements UndoStep {
   private boolean processed;
   /** The document whose undo step the task has opened, or null. */
   private unnamed.EventSink undoDocument;

   protected ProcessTask() {
   }

   public final void process(final ProcessContext context) {
      if (processed) {
         throw new IllegalStateException("Task already processed: " + this);
      }
      processed = true;
      onProcess(context);
   }

   protected abstract void onProcess(ProcessContext context);

   @Override
   public boolean begin(final unnamed.EventSink document, final String title) {
      if (undoDocument != null) {
         throw new IllegalStateException("Undo step already begun: " + this);
      }
      if (document == null || !document.isEditable()) {
         return false;
      }
      document.beginUndoStep(title);
      undoDocument = document;
      return true;
   }

   @Override
   public void commit() {
      if (undoDocument == null) {
         throw new IllegalStateException("No undo step begun: " + this);
      }
      final unnamed.EventSink document = undoDocument;
      undoDocument = null;
      document.endUndoStep();
   }
}
