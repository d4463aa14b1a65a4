package com.drarovan.flt.document.core.master;

/** The project document, under another name of the document model (see {@link unnamed.EventSink}). */
public abstract class Document extends EventSink
{
   /**
    * Makes the changes of the edit action: inside the transaction begun for them ({@link #beginTransaction}), which
    * this ends; else as one undoable step under the action's label.
    */
   public void perform(final unnamed.EditAction action, final Runnable changes)
   {
      if(!isInUndoStep())
      {
         performUndoable(action.getLabel(), changes);
         return;
      }
      try
      {
         changes.run();
      }
      finally
      {
         endUndoStep();
      }
   }
}
