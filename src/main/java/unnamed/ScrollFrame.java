package unnamed;

import com.drarovan.base.geom.SizeRequest;
import com.drarovan.graphics.GraphicsContext;

/**
 * A frame that shows a part of a widget larger than itself: along an axis it scrolls, the widget keeps its own size
 * (at least the frame's) and is moved by the scroll offset; along the others it takes the frame's size. A border is
 * drawn around the view.
 */
public class ScrollFrame extends AbstractWidget2
{
   private boolean horizontal;
   private boolean vertical;
   private long scrollX;
   private long scrollY;
   private Border border = Borders.NONE;
   private long ownWidth;
   private long ownHeight;

   protected ScrollFrame()
   {
   }

   /** Shows the content, scrolling it horizontally and/or vertically. */
   public static ScrollFrame create(final ChildWindow content, final boolean horizontal, final boolean vertical)
   {
      assert Assertions4.check(content != null);
      final ScrollFrame frame = new ScrollFrame();
      frame.horizontal = horizontal;
      frame.vertical = vertical;
      frame.ownWidth = content.getWidth();
      frame.ownHeight = content.getHeight();
      frame.set(content);
      return frame;
   }

   public void setBorder(final Border border)
   {
      assert Assertions4.check(border != null);
      this.border = border;
      layoutContent();
      requestRedraw();
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      layoutContent();
   }

   private void layoutContent()
   {
      final ChildWindow content = getFirst();
      if (content == null)
         return;
      final Spacing insets = border.getInsets();
      final long left = Math.round(insets.getLeft());
      final long top = Math.round(insets.getTop());
      final long viewWidth = Math.max(0, getWidth() - left - Math.round(insets.getRight()));
      final long viewHeight = Math.max(0, getHeight() - top - Math.round(insets.getBottom()));
      final SizeRequest own = ownSize(content);
      final long contentWidth = horizontal ? Math.max(viewWidth, own.getWidth()) : viewWidth;
      final long contentHeight = vertical ? Math.max(viewHeight, own.getHeight()) : viewHeight;
      scrollX = Math.max(0, Math.min(scrollX, contentWidth - viewWidth));
      scrollY = Math.max(0, Math.min(scrollY, contentHeight - viewHeight));
      content.setBounds(left - scrollX, top - scrollY, contentWidth, contentHeight);
      invalidate();
   }

   /** The size the content needs: a layout's minimum size, else the size it had when the frame took it. */
   private SizeRequest ownSize(final ChildWindow content)
   {
      if (content instanceof BoxLayout box)
         return box.computeMinSize();
      return new SizeRequest(ownWidth, ownHeight);
   }

   @Override
   protected void paint(final GraphicsContext graphics)
   {
      super.paint(graphics);
      border.paint(graphics, getWidth(), getHeight());
   }
}
