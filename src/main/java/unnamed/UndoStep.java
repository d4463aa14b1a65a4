package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One step of a document's undo history: a title, optional details, and the changes made under it, which are taken
 * back in reverse order on undo and made again in order on redo.
 */
public class UndoStep
{
   public UndoStep(final String title, final String details)
   {
      this.title = title;
      this.details = details;
   }

   public UndoStep(final String title)
   {
      this(title, null);
   }

   public String getTitle()
   {
      return title;
   }

   public String getDetails()
   {
      return details;
   }

   /** The name under which undo takes this step back. */
   public String undoName()
   {
      return title;
   }

   /** The name under which redo makes this step again. */
   public String redoName()
   {
      return title;
   }

   /** Records one change: how to take it back and how to make it again. */
   public void addChange(final Runnable undo, final Runnable redo)
   {
      changes.add(new Runnable[] {undo, redo});
   }

   public boolean isEmpty()
   {
      return changes.isEmpty();
   }

   void undo()
   {
      final List<Runnable[]> reversed = new ArrayList<>(changes);
      Collections.reverse(reversed);
      for(final Runnable[] change : reversed)
         change[0].run();
   }

   void redo()
   {
      for(final Runnable[] change : changes)
         change[1].run();
   }

   @Override
   public String toString()
   {
      return details == null ? title : title + ": " + details;
   }

   private final String title;
   private final String details;
   private final List<Runnable[]> changes = new ArrayList<>();
}
