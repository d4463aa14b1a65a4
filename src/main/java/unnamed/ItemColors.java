package unnamed;

/** The two colours of an item's selection: the primary (its fill and frame) and the secondary (its inner line). */
public record ItemColors(PaintColor primary, PaintColor secondary)
{
   public static final ItemColors DEFAULT = new ItemColors(PaintColor.SELECTION.opaque(), PaintColor.WHITE);

   public ItemColors
   {
      assert Checks.check(primary != null && secondary != null);
   }
}
