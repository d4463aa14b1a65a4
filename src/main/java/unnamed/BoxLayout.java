package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.SizeRequest;
import com.drarovan.graphics.GraphicsContext;

import java.util.AbstractList;
import java.util.List;

/**
 * A layout that places its children one after the other along its orientation (a row or a column), with the spacing
 * between them (a negative spacing overlaps them). Each child gets its minimum size along the axis; the children
 * that expand share what is left. Across the axis each child fills the layout.
 */
public class BoxLayout extends Widget implements LayoutWidget
{
   /** The children, in order (a live view). */
   protected final List<ChildWindow> children = new AbstractList<>()
   {
      @Override
      public ChildWindow get(final int index)
      {
         return getChild(index);
      }

      @Override
      public int size()
      {
         return getChildCount();
      }
   };

   private Orientation orientation = Orientation.HORIZONTAL;
   private long spacing;
   private boolean laidOut;

   protected BoxLayout()
   {
   }

   public static BoxLayout createRow(final long spacing, final ChildWindow... items)
   {
      return create(Orientation.HORIZONTAL, spacing, items);
   }

   public static BoxLayout createColumn(final long spacing, final ChildWindow... items)
   {
      return create(Orientation.VERTICAL, spacing, items);
   }

   /** A column of the children stacked from the top. */
   public static BoxLayout createStacked(final long spacing, final ChildWindow... items)
   {
      return createColumn(spacing, items);
   }

   private static BoxLayout create(final Orientation orientation, final long spacing, final ChildWindow... items)
   {
      final BoxLayout layout = new BoxLayout();
      layout.initOrientation(orientation);
      layout.setSpacing(spacing);
      for (final ChildWindow item : items)
         layout.add(item);
      layout.completeInit();
      return layout;
   }

   /** Sets the orientation the layout starts with. */
   protected void initOrientation(final Orientation orientation)
   {
      assert Assertions4.check(orientation != null);
      this.orientation = orientation;
   }

   public void setOrientation(final Orientation orientation)
   {
      assert Assertions4.check(orientation != null);
      if (this.orientation == orientation)
         return;
      this.orientation = orientation;
      relayout();
   }

   public Orientation getLayoutOrientation()
   {
      return orientation;
   }

   public void setSpacing(final long spacing)
   {
      if (this.spacing == spacing)
         return;
      this.spacing = spacing;
      relayout();
   }

   /** Adds the child at the end. */
   public void add(final ChildWindow child)
   {
      addChild(child, getChildCount());
   }

   /** Adds the child at the index among the children. */
   public void addChild(final ChildWindow child, final int index)
   {
      assert Assertions4.check(index >= 0 && index <= getChildCount());
      insert(child, index);
      relayout();
   }

   /** Removes the child, found at the index. */
   protected void removeChild(final ChildWindow child, final int index)
   {
      assert Assertions4.check(index >= 0 && index < getChildCount() && getChild(index) == child);
      removeChild(child);
      relayout();
   }

   /** The smallest size that holds the children at their minimum sizes with the spacing. */
   protected SizeRequest computeMinSize()
   {
      long along = 0;
      long across = 0;
      for (int i = 0; i < getChildCount(); i++)
      {
         final SizeRequest size = minSizeOf(getChild(i));
         along += size.along(orientation) + (i > 0 ? spacing : 0);
         across = Math.max(across, size.across(orientation));
      }
      along = Math.max(0, along);
      return orientation.isVertical() ? new SizeRequest(across, along) : new SizeRequest(along, across);
   }

   /** The largest size the layout takes (unbounded unless a subclass limits it). */
   protected SizeRequest computeMaxSize()
   {
      return getUnboundedSize();
   }

   protected SizeRequest getUnboundedSize()
   {
      return SizeRequest.unbounded();
   }

   public SizeRequest getMinSize()
   {
      return computeMinSize();
   }

   @Override
   public com.drarovan.base.geom.Size preferredSize()
   {
      final SizeRequest size = computeMinSize();
      return new com.drarovan.base.geom.Size(size.getWidth(), size.getHeight());
   }

   private static SizeRequest minSizeOf(final ChildWindow child)
   {
      if (child instanceof BoxLayout box)
         return box.computeMinSize();
      return new SizeRequest(Math.max(0, child.getWidth()), Math.max(0, child.getHeight()));
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      layoutChildren();
   }

   /** The box grows where a child grew past it, and places its children again. */
   @Override
   protected void onChildGrown()
   {
      growToHoldChildren();
      relayout();
   }

   /** Lays the children out again (after a change of children, spacing or orientation). */
   protected void relayout()
   {
      laidOut = false;
      layoutChildren();
   }

   private void layoutChildren()
   {
      final int count = getChildCount();
      final long total = orientation.isVertical() ? getHeight() : getWidth();
      final long across = orientation.isVertical() ? getWidth() : getHeight();
      long fixed = 0;
      int expanding = 0;
      for (int i = 0; i < count; i++)
      {
         final ChildWindow child = getChild(i);
         if (!child.isVisible())
            continue;
         fixed += minSizeOf(child).along(orientation) + (i > 0 ? spacing : 0);
         if (child.isExpand())
            expanding++;
      }
      final long extra = expanding > 0 ? Math.max(0, total - fixed) / expanding : 0;
      long position = 0;
      for (int i = 0; i < count; i++)
      {
         final ChildWindow child = getChild(i);
         if (!child.isVisible())
            continue;
         final long size = minSizeOf(child).along(orientation) + (child.isExpand() ? extra : 0);
         if (orientation.isVertical())
            child.setBounds(0, position, across, size);
         else
            child.setBounds(position, 0, size, across);
         position += size + spacing;
      }
      laidOut = true;
      invalidate();
   }

   /** Whether the children are placed for the layout's current size and children. */
   public boolean isLaidOut()
   {
      return laidOut;
   }

   /** The index of the last child, at or below the index, that the point (in the layout's coordinates) hits, or -1. */
   public int findChildAt(final double x, final double y, final int fromIndex)
   {
      for (int i = Math.min(fromIndex, getChildCount() - 1); i >= 0; --i)
      {
         final ChildWindow child = getChild(i);
         final double cx = x - child.getX();
         final double cy = y - child.getY();
         if (child.isShown() && child.contains(cx, cy) && child.isHit(cx, cy))
            return i;
      }
      return -1;
   }

   @Override
   public void paintTree(final GraphicsContext graphics)
   {
      paint(graphics);
      paintChildren(graphics);
   }

   /** Paints the visible children that meet the clip, in order. */
   protected void paintChildren(final GraphicsContext graphics)
   {
      final IntRectangle clip = graphics.getClipBounds();
      for (final ChildWindow child : children)
         paintChild(graphics, child, clip);
   }

   /**
    * Paints the child, translated to its place and clipped to it, when it is visible and meets the clip (in the
    * layout's coordinates).
    */
   protected void paintChild(final GraphicsContext graphics, final ChildWindow child, final IntRectangle clip)
   {
      if (!child.isVisible())
         return;
      if (clip != null && !clip.intersects(new IntRectangle(child.getX(), child.getY(), child.getWidth(), child.getHeight())))
         return;
      paintChildTree(graphics, child);
   }
}
