package unnamed;

/**
 * A change that can be taken back; as a document's undo history, also the operations that its editors select and add
 * items through (those of the arranger's tracks, those of the launcher's clips), and whether changes are batched
 * into one step.
 */
public interface Undoable {
   void undo();

   /** The operations on launcher clips. */
   ItemOperations getClipOps();

   /** The operations on the clips of the arranger's tracks. */
   ItemOperations getTrackOps();

   /** The operations in use by default: its source says whether those on launcher clips are (true) or not. */
   Context getDefaultOps();

   /** While batching, the changes made form one undo step; turning it off ends the step. */
   void setBatching(boolean batching);
}
