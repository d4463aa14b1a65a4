package unnamed;

import com.drarovan.base.geom.Edge;

/**
 * Holds a widget that can be collapsed against one edge of its place: hidden ({@link #visibleProperty()} off) its
 * size across that edge is none (the size it had comes back when shown), and the box it lies in lays out again.
 */
public class CollapsibleWrapper extends AbstractWidget2
{
   private final Edge edge;
   private long expandedSize = -1;

   public static CollapsibleWrapper wrap(final ChildWindow content, final Edge edge)
   {
      assert AssertUtil.check(content != null && edge != null);
      final CollapsibleWrapper wrapper = new CollapsibleWrapper(edge);
      wrapper.set(content);
      return wrapper;
   }

   protected CollapsibleWrapper(final Edge edge)
   {
      this.edge = edge;
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      final ChildWindow content = getFirst();
      if (content != null)
         content.setBounds(0, 0, width, height);
   }

   @Override
   public void setVisible(final boolean visible)
   {
      if (visible == isVisible())
         return;
      final boolean vertical = edge == Edge.TOP || edge == Edge.BOTTOM;
      if (!visible)
      {
         expandedSize = vertical ? getHeight() : getWidth();
         setBounds(getX(), getY(), vertical ? getWidth() : 0, vertical ? 0 : getHeight());
      }
      else if (expandedSize >= 0)
         setBounds(getX(), getY(), vertical ? getWidth() : expandedSize, vertical ? expandedSize : getHeight());
      super.setVisible(visible);
      if (getParent() instanceof final MenuComposer box)
         box.relayout();
   }
}
