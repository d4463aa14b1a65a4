package unnamed;

/**
 * The content item that a time selection found at a time: the time relative to the item, and the item's offset on
 * the timeline.
 */
public class ContentMatch
{
   public ContentMatch(final TimeSelectionType type, final double time, final ContentItem item, final double offset)
   {
      assert Checks.check(item != null);
      this.type = type;
      this.time = time;
      this.item = item;
      this.offset = offset;
   }

   /** What the item holds (e.g. the clip's notes). */
   public Object getContent()
   {
      return item.getContent();
   }

   public final double time;
   public final double offset;
   private final TimeSelectionType type;
   private final ContentItem item;
}
