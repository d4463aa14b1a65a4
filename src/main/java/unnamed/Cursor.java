package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The edit cursor of a document: the object the user works at now (a track, a device), after which new things are
 * placed. Placing a track (see {@code DropRegion.placeTrack}) may move the cursor to the placed track.
 */
public final class Cursor
{
   private static final List<Consumer<Cursor>> MOVE_LISTENERS = new CopyOnWriteArrayList<>();
   private MetadataHolder position;

   /** Tells the listener of each move of a document's cursor (a controller's cursor device follows it). */
   public static void addMoveListener(final Consumer<Cursor> listener)
   {
      MOVE_LISTENERS.add(listener);
   }

   public static void removeMoveListener(final Consumer<Cursor> listener)
   {
      MOVE_LISTENERS.remove(listener);
   }

   /** The object the cursor is at, or null when the cursor is nowhere (the start of the document). */
   public MetadataHolder getPosition()
   {
      return position;
   }

   /** Moves the cursor to the object (null: nowhere). */
   public void moveTo(final MetadataHolder target)
   {
      position = target;
      for (final Consumer<Cursor> listener : MOVE_LISTENERS)
         listener.accept(this);
   }

   @Override
   public String toString()
   {
      return "Cursor[" + position + "]";
   }
}
