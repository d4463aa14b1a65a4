package unnamed;

/** Tests on slices, for filtering them. */
public final class SliceFilters
{
   private SliceFilters()
   {
   }

   public static boolean isSelected(final Slice slice)
   {
      return slice != null && slice.isSelected();
   }
}
