package com.drarovan.flt.document.core.master;

/**
 * The project document, under the name the editing code uses (see {@link unnamed.EventSink}); the concrete project
 * document ({@link unnamed.ProjectDocument}) is one.
 */
public abstract class Project extends Document
{
   /** Makes the changes as one undoable step, under the label. */
   public void runWithUndo(final Object label, final Runnable changes)
   {
      performUndoable(label, changes);
   }
}
