package unnamed;

/** An item of an editor that holds content (a clip's notes, a clip on an automation lane). */
public interface ContentItem
{
   /** What the item holds. */
   Object getContent();
}
