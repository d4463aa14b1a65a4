package unnamed;

/** A change that can be taken back. */
public interface Undoable {
   void undo();
}
