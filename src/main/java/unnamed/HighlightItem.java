package unnamed;

/** One highlight that a content root shows. */
public class HighlightItem
{
   private final HighlightOwner owner;
   /** The input event that the highlight answers, or {@code null}. */
   final InputEvent event;

   public HighlightItem(final HighlightOwner owner)
   {
      this(owner, null);
   }

   /** A highlight shown in answer to the input event (highlights are ordered by the time of their events). */
   public HighlightItem(final HighlightOwner owner, final InputEvent event)
   {
      this.owner = owner;
      this.event = event;
   }

   public HighlightOwner getOwner()
   {
      return owner;
   }
}
