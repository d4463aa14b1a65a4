package unnamed;

/**
 * A note (or marker) event of a note list: an event at a time with a value, an element of its list.
 */
public abstract class NoteEvent extends InsertEvent implements ListElement {

   protected NoteEvent() {
   }

   /** The time (beats) at which the note starts: its event time. */
   public double getStartTime() {
      return time();
   }

   /** How far (beats) into its content the note starts playing (audio notes trimmed at their start). */
   public double getOffset() {
      return 0.0;
   }
}
