package unnamed;

/** Performs an edit step with the range moved by an item's offset (the range as the item sees it). */
public class OffsetAction implements EditAction
{
   public OffsetAction(final EditAction action, final double offset)
   {
      this.action = action;
      this.offset = offset;
   }

   @Override
   public void perform(final double from, final double to)
   {
      action.perform(from - offset, to - offset);
   }

   private final EditAction action;
   private final double offset;
}
