package com.drarovan.ramona.core;

import unnamed.EventSink;

/**
 * One undoable edit of a document: {@link #begin} opens an undo step with the edit's label (refused when the
 * document cannot be edited), the changes are made, and {@link #commit} closes the step.
 */
public class Transaction
{
   private EventSink sink;

   public Transaction()
   {
   }

   /** Opens the undo step in the document; false (and nothing opened) when the document is read-only. */
   public boolean begin(final EventSink document, final Object label)
   {
      assert sink == null : "transaction already begun";
      if (document == null || document.isReadOnly())
         return false;
      sink = document;
      document.beginUndoStep(String.valueOf(label));
      return true;
   }

   /** Whether the transaction has begun and not yet been committed. */
   public boolean isOpen()
   {
      return sink != null;
   }

   /** The document the transaction edits, while it is open. */
   public EventSink getDocument()
   {
      return sink;
   }

   /** Closes the undo step: the changes made since {@link #begin} become one undoable step. */
   public void commit()
   {
      assert sink != null : "commit without begin";
      final EventSink document = sink;
      sink = null;
      document.endUndoStep();
   }
}
