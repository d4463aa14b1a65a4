package unnamed;

/**
 * An item placed at a position on a time line (a beat of an analysis, a content item of a lane). Series and
 * selections read its position, and what it holds.
 */
public interface PositionedItem
{
   /** The position (in beats, or seconds for analysis results) of the item. */
   double getPosition();

   /** What the item holds: an item that wraps no other content is its own content. */
   default Object getContent()
   {
      return this;
   }
}
