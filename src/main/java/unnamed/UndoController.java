package unnamed;

import com.drarovan.ramona.core.ModelRoot;

/**
 * The undo history of a document as a debugging tool drives it: whether it can go back or forward, the names of
 * the steps either way, and one step at a time.
 */
public final class UndoController
{
   /** Where the history stands: the step undo would take back and the one redo would make again ("" for none). */
   public static final class Position extends UndoStep
   {
      Position(final String undoName, final String redoName)
      {
         super(undoName);
         this.redoName = redoName;
      }

      @Override
      public String redoName()
      {
         return redoName;
      }

      private final String redoName;
   }

   private UndoController(final EventSink history)
   {
      this.history = history;
   }

   /** The undo history of the hierarchy's document, or null when the hierarchy keeps none. */
   public static UndoController forModel(final ModelRoot root)
   {
      final EventSink history = root != null ? root.getUndoHistory() : null;
      return history != null ? new UndoController(history) : null;
   }

   /** Whether undo and redo may run now: not while a step is being recorded. */
   public boolean isEnabled()
   {
      return !history.isInUndoStep();
   }

   public boolean canUndo()
   {
      return history.canUndo();
   }

   public boolean canRedo()
   {
      return history.canRedo();
   }

   public void undo()
   {
      assert Checks.check(isEnabled());
      history.undo();
   }

   public void redo()
   {
      assert Checks.check(isEnabled());
      history.redo();
   }

   /** Where the history stands now. */
   public UndoStep current()
   {
      final UndoStep undoStep = history.current();
      final Object redoLabel = history.getStateSummary().get("redo_label");
      return new Position(undoStep != null ? undoStep.getTitle() : "", redoLabel != null ? redoLabel.toString() : "");
   }

   private final EventSink history;
}
