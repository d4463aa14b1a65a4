package com.drarovan.ramona.core;

/**
 * One undoable step: begun on the object it edits with a label, committed when its changes are done. The state the
 * subclass captures at begin and at commit is what {@link #undo()} and {@link #redo()} put back.
 */
public abstract class UndoableEdit {

   private Object target;
   private String label;
   private Object before;
   private Object after;
   private boolean open;

   /** Begins the step on the target; false when this edit is already begun. */
   public boolean begin(final Object target, final String label) {
      assert unnamed.Checks.check(target != null && label != null);
      if (open) {
         return false;
      }
      this.target = target;
      this.label = label;
      before = captureState();
      open = true;
      return true;
   }

   /** Ends the step: its changes are done. */
   public void commit() {
      assert unnamed.Checks.checkState(open);
      after = captureState();
      open = false;
      committed();
   }

   public void undo() {
      assert unnamed.Checks.checkState(!open && before != null);
      restoreState(before);
   }

   public void redo() {
      assert unnamed.Checks.checkState(!open && after != null);
      restoreState(after);
   }

   public String getLabel() {
      return label;
   }

   /** The state of the target that the step changes. */
   protected abstract Object captureState();

   /** Puts the target back in a state that {@link #captureState()} gave. */
   protected abstract void restoreState(Object state);

   /** Called when the step is committed (to record it in a history). */
   protected void committed() {
   }
}
