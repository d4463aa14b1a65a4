package unnamed;

/**
 * A view of one item (e.g. the clip of the index) through the view of its panel: its range is the panel view's, and
 * it keeps the item's index and the panel's view flags.
 */
public class ViewWrapper implements ViewHandle
{
   private final int index;
   private final ViewHandle view;
   private final Object flags;

   public ViewWrapper(final int index, final ViewHandle view, final Object flags)
   {
      assert Checks.checkArgument(view != null);
      this.index = index;
      this.view = view;
      this.flags = flags;
   }

   @Override
   public Number getMinValue()
   {
      return view.getMinValue();
   }

   @Override
   public Number getMaxValue()
   {
      return view.getMaxValue();
   }
}
