package com.drarovan.ramona.core;

import unnamed.EventSink;

/**
 * A change of a document made as one undo step: {@link #begin} opens it (unless the document can't be changed
 * now), {@link #commit} closes it. Subclasses carry what the change needs.
 */
public class Transaction {
   private EventSink document;
   private String label;

   public Transaction() {
   }

   /**
    * Begins the transaction on the document as an undo step with the label; false (and nothing begun) when the
    * document is read-only or another undo step is open.
    */
   public boolean begin(final EventSink target, final String undoLabel) {
      if (document != null) {
         throw new IllegalStateException("Transaction already open: " + label);
      }
      if (target.isReadOnly() || target.isInUndoStep()) {
         return false;
      }
      target.beginUndoStep(undoLabel);
      document = target;
      label = undoLabel;
      return true;
   }

   /** Ends the transaction: closes its undo step. */
   public void commit() {
      if (document == null) {
         throw new IllegalStateException("Transaction not open");
      }
      final EventSink target = document;
      document = null;
      target.endUndoStep();
   }

   public boolean isOpen() {
      return document != null;
   }
}
