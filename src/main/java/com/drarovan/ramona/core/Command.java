package com.drarovan.ramona.core;

import unnamed.EventSink;

/** A command on a document: its work runs inside one {@link Transaction} (one undo step). */
public abstract class Command {

   protected Command() {
   }

   /** Does the work of the command inside the open transaction. */
   protected abstract void execute(Transaction ctx);

   /** Runs the command on the document as an undo step with the label; false when the document refused it. */
   public boolean run(final EventSink document, final String label) {
      // Each run gets its own transaction for its undo step.
      final Transaction transaction = new Transaction();
      // When the document refuses, execute never runs and nothing is committed.
      if (!transaction.begin(document, label)) {
         return false;
      }
      try {
         // The commit in finally closes the step even if execute throws; the exception still
         // propagates.
         execute(transaction);
      } finally {
         transaction.commit();
      }
      return true;
   }
}
