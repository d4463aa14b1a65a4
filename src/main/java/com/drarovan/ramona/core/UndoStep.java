package com.drarovan.ramona.core;

/**
 * A piece of work done as one step of a document's undo history: {@link #begin} opens the step on the document (when
 * the document can take one now), the changes are made, and {@link #commit} closes it.
 */
public interface UndoStep
{
   /**
    * Opens an undo step with the title on the document.
    *
    * @return whether the step was opened (false when the document takes no changes now): only then may the changes
    *         be made and the step committed (a step opened inside another one becomes part of it)
    */
   boolean begin(unnamed.EventSink document, String title);

   /** Closes the step opened by {@link #begin}: the changes made since are undone together. */
   void commit();
}
