package unnamed;

/** The project document as its editors see it: where copied and duplicated content of a track goes. */
public interface Document2
{
   /** Where "copy content" puts the content of a track. */
   Object getCopyTarget();

   /** Where "duplicate content" puts the copy of a track's content. */
   Object getDuplicateTarget();

   /** The undo history of the document, with the operations that editors select and add items through. */
   Undoable getUndoable();

   /** The key that the clip shown in a detail editor is kept under. */
   Object getClipKey();

   /** The key that the track shown in a detail editor is kept under. */
   Object getTrackKey();

   /** The key that the device shown in a detail editor is kept under. */
   Object getDeviceKey();
}
