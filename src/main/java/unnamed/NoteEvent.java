package unnamed;

/**
 * A note (or marker) event of a note list: an event at a time with a value, an element of its list.
 */
public abstract class NoteEvent extends InsertEvent implements ListElement {

   protected NoteEvent() {
   }
}
