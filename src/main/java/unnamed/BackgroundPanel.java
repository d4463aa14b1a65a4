/*
 * Wraps one content widget and paints a fill behind it: wrap makes the panel and sets the content,
 * setBounds stretches the content over the whole panel, and paint fills the panel before its
 * children are drawn.
 */
package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** A panel that paints a fill behind its one child, the content. */
public class BackgroundPanel extends AbstractWidget2 implements dng
{
   private final TranslucentFill fill;

   protected BackgroundPanel(final TranslucentFill fill)
   {
      this.fill = java.util.Objects.requireNonNull(fill);
   }

   public static BackgroundPanel wrap(final ChildWindow content, final TranslucentFill fill)
   {
      final BackgroundPanel panel = new BackgroundPanel(fill);
      panel.setContent(content);
      return panel;
   }

   @Override
   public ChildWindow getContent()
   {
      return getFirst();
   }

   @Override
   public WidgetFlag getVisibility()
   {
      return visibleProperty();
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      // The content is put at the panel's origin with the panel's full size, so fill and content
      // cover the same area; a panel without content only takes its own bounds.
      final ChildWindow content = getFirst();
      if (content != null)
         content.setBounds(0, 0, width, height);
   }

   @Override
   protected void paint(final GraphicsContext graphics)
   {
      // The fill is painted first, so the children that the superclass paints end up on top of it.
      graphics.fillRect(0, 0, getWidth(), getHeight(), fill.getPaint());
      super.paint(graphics);
   }
}
