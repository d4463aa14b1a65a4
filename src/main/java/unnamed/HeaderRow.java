package unnamed;

import com.drarovan.base.geom.Orientation;

/** The row at the top of a panel: its items side by side, inside a margin. */
public class HeaderRow extends BoxLayout
{
   private Spacing margin = Spacing.none();

   protected HeaderRow()
   {
   }

   public static HeaderRow create()
   {
      final HeaderRow row = new HeaderRow();
      row.initOrientation(Orientation.HORIZONTAL);
      row.completeInit();
      return row;
   }

   /** Sets the space kept between the row's edges and its items, in pixels. */
   public void setMargin(final Spacing margin)
   {
      assert Assertions4.check(margin != null);
      this.margin = margin;
      // Relayout lays the items out afresh and then applies the margin, so it is never subtracted
      // twice.
      relayout();
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      applyMargin();
   }

   @Override
   protected void relayout()
   {
      super.relayout();
      applyMargin();
   }

   /** Moves the items, as the row laid them out, inside the margin. */
   private void applyMargin()
   {
      final long left = Math.round(margin.getLeft());
      final long top = Math.round(margin.getTop());
      final long vertical = top + Math.round(margin.getBottom());
      final long horizontal = left + Math.round(margin.getRight());
      if (left == 0 && horizontal == 0 && vertical == 0)
         return;
      final int count = getChildCount();
      for (int i = 0; i < count; i++)
      {
         final ChildWindow child = getChild(i);
         // The horizontal margin is shared out in whole pixels and adds up exactly: 10 over 3
         // items shrinks them by 3, 3, 4 and shifts them left by 0, 3, 6.
         final long before = horizontal * i / count;
         final long through = horizontal * (i + 1) / count;
         // Widths and heights stop at zero when the margin is larger than an item.
         child.setBounds(child.getX() + left - before, child.getY() + top,
                         Math.max(0, child.getWidth() - (through - before)),
                         Math.max(0, child.getHeight() - vertical));
      }
   }
}
