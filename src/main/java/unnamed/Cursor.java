package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The edit cursor of a document: the object the user works at now (a track, a device), after which new things are
 * placed. Placing a track (see {@code DropRegion.placeTrack}) may move the cursor to the placed track.
 */
public final class Cursor
{
   private MetadataHolder position;

   /** The object the cursor is at, or null when the cursor is nowhere (the start of the document). */
   public MetadataHolder getPosition()
   {
      return position;
   }

   /** Moves the cursor to the object (null: nowhere). */
   public void moveTo(final MetadataHolder target)
   {
      position = target;
   }

   /** Whether the cursor is at some object. */
   public boolean isSet()
   {
      return position != null;
   }

   @Override
   public String toString()
   {
      return "Cursor[" + position + "]";
   }
}
