package unnamed;

/**
 * A widget that may hold one child, its content, inside an inset (padding): the factories wrap a widget with the
 * inset on each side. The inset is counted in padding units; a unit is one pixel until {@link #setPadding(double)}
 * gives its size (the spacing of a style). Generated widget classes (menus, lanes, parameters) extend it too and lay
 * out their own children.
 */
public class AbstractNode extends AbstractWidget2
{
   private long top;
   private long right;
   private long bottom;
   private long left;
   private double unit = 1.0;
   private boolean wrapper;
   private boolean expandWidth;
   private boolean expandHeight;

   protected AbstractNode()
   {
   }

   /** Wraps the content with the inset on each side (top, right, bottom, left, in padding units). */
   public static AbstractNode create(final ChildWindow content, final long top, final long right, final long bottom,
                                     final long left)
   {
      assert Assertions4.check(content != null);
      assert Assertions4.check(top >= 0 && right >= 0 && bottom >= 0 && left >= 0);
      final AbstractNode node = new AbstractNode();
      node.wrapper = true;
      node.top = top;
      node.right = right;
      node.bottom = bottom;
      node.left = left;
      node.set(content);
      return node;
   }

   /** Makes this node a wrapper of the content with the inset on each side (in padding units), for subclasses. */
   protected void wrap(final ChildWindow content, final long top, final long right, final long bottom,
                       final long left)
   {
      assert Assertions4.check(content != null);
      assert Assertions4.check(top >= 0 && right >= 0 && bottom >= 0 && left >= 0);
      this.wrapper = true;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
      this.left = left;
      set(content);
   }

   /** Wraps the content with the same inset on each side. */
   public static AbstractNode withPadding(final ChildWindow content, final long padding)
   {
      return create(content, padding, padding, padding, padding);
   }

   public static AbstractNode withPadding(final ChildWindow content, final long top, final long right,
                                          final long bottom, final long left)
   {
      return create(content, top, right, bottom, left);
   }

   public static AbstractNode withUniformPadding(final ChildWindow content, final long padding)
   {
      return withPadding(content, padding);
   }

   public static AbstractNode withMargins(final ChildWindow content, final long top, final long right,
                                          final long bottom, final long left)
   {
      return create(content, top, right, bottom, left);
   }

   /** Sets the size of a padding unit, in pixels. */
   public void setPadding(final double unitSize)
   {
      assert Assertions4.check(unitSize >= 0);
      if (unit == unitSize)
         return;
      unit = unitSize;
      layoutContent();
   }

   /** Sets the inset on each side, in pixels (a padding unit becomes one pixel). */
   public void setPadding(final Spacing spacing)
   {
      assert Assertions4.check(spacing != null);
      top = Math.round(spacing.getTop());
      right = Math.round(spacing.getRight());
      bottom = Math.round(spacing.getBottom());
      left = Math.round(spacing.getLeft());
      unit = 1.0;
      layoutContent();
   }

   public long getPaddingTop()
   {
      return Math.round(top * unit);
   }

   public long getPaddingRight()
   {
      return Math.round(right * unit);
   }

   public long getPaddingBottom()
   {
      return Math.round(bottom * unit);
   }

   public long getPaddingLeft()
   {
      return Math.round(left * unit);
   }

   /** Whether the wrapper takes all the width its parent offers. */
   public void setExpandWidth(final boolean expandWidth)
   {
      this.expandWidth = expandWidth;
      setExpand(expandWidth || expandHeight);
   }

   public void setExpandHeight(final boolean expandHeight)
   {
      this.expandHeight = expandHeight;
      setExpand(expandWidth || expandHeight);
   }

   @Override
   public void set(final ChildWindow child)
   {
      super.set(child);
      layoutContent();
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      layoutContent();
   }

   /** A wrapper asks for its content's size and the inset; other nodes what holds their children. */
   @Override
   public com.drarovan.base.geom.Size preferredSize()
   {
      final ChildWindow content = getFirst();
      if (!wrapper || content == null)
         return super.preferredSize();
      return new com.drarovan.base.geom.Size(content.getWidth() + getPaddingLeft() + getPaddingRight(),
         content.getHeight() + getPaddingTop() + getPaddingBottom());
   }

   /** Places the content inside the inset (for a wrapper made by the factories). */
   protected void layoutContent()
   {
      final ChildWindow content = getFirst();
      if (!wrapper || content == null)
         return;
      final long contentWidth = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
      final long contentHeight = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
      content.setBounds(getPaddingLeft(), getPaddingTop(), contentWidth, contentHeight);
   }
}
