package unnamed;

/**
 * The timeline of a document element (the arrangement a clip, lane or track lies in): what converts its beat
 * times. Its time base (see NoteClipSlotHandler) is added with the automation's {@code TimeBase}.
 */
public interface Timeline
{
   /** The automation lanes of the timeline. */
   Lanes getLanes();

   /** The automation lanes of a timeline. */
   interface Lanes
   {
      /** The lane entries, in the order they are shown. */
      java.util.List<LaneEntry> getEntries();
   }
}
