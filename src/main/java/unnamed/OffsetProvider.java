package unnamed;

/** Knows where an item lies on the timeline it is shown on: its offset (beats). */
public interface OffsetProvider
{
   double offsetOf(PositionedItem item);
}
