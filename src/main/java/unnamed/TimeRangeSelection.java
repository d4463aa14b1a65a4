package unnamed;

/**
 * A selection whose items span a range of time (tracks and scenes selected with their time range), and the kind of
 * selection it makes: what the time range lets the user do to the selected events.
 */
public interface TimeRangeSelection extends EventSelection, DocumentSelectionKind
{
   /** Whether the start and end of the selected events can be set to the time range: something is selected. */
   default boolean canSetEventBounds()
   {
      return !isEmpty();
   }

   /** Whether the start of a clip can be set from the time range: exactly one item is selected. */
   default boolean canSetClipStart()
   {
      return getItems().size() == 1;
   }

   /** Whether fades can be made at the edges of the time range: something is selected. */
   default boolean canFade()
   {
      return !isEmpty();
   }
}
