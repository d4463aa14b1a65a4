package unnamed;

import com.drarovan.flt.app.Selections;

/**
 * The undo history of a document as its editors use it: undo takes the last step back; while batching, the changes
 * made form one step. It holds the operations that select the clips of the arranger's tracks and the launcher's clips;
 * the default operations say whether the launcher's were used last.
 */
public final class UndoHistory implements Undoable
{
   private final EventSink document;
   private final EditorSetting<Boolean> launcherUsed = new EditorSetting<>(false);
   private final ItemOperations trackOps;
   private final ItemOperations clipOps;
   private final Context defaultOps = () -> launcherUsed;
   private boolean batching;

   public UndoHistory(final EventSink document)
   {
      assert Checks.check(document != null);
      this.document = document;
      trackOps = new ItemOperations(Selections.newSelection("clip"), () -> launcherUsed.setValue(false));
      clipOps = new ItemOperations(Selections.newSelection("launcher_clip"), () -> launcherUsed.setValue(true));
   }

   @Override
   public void undo()
   {
      setBatching(false);
      document.undo();
   }

   @Override
   public ItemOperations getClipOps()
   {
      return clipOps;
   }

   @Override
   public ItemOperations getTrackOps()
   {
      return trackOps;
   }

   @Override
   public Context getDefaultOps()
   {
      return defaultOps;
   }

   @Override
   public void setBatching(final boolean batching)
   {
      if (this.batching == batching)
         return;
      this.batching = batching;
      if (batching)
         document.beginUndoStep("Edit");
      else
         document.endUndoStep();
   }
}
