package unnamed;

/** One highlight that a content root shows. */
public class HighlightItem
{
   private final HighlightOwner owner;

   public HighlightItem(final HighlightOwner owner)
   {
      this.owner = owner;
   }

   public HighlightOwner getOwner()
   {
      return owner;
   }
}
