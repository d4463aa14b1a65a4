package unnamed;

import com.drarovan.graphics.GraphicsContext;

/**
 * A frame around one widget: an inset on each side, a margin outside it, and a background it paints behind the
 * widget. While the frame is not active, what it holds is shown disabled.
 */
public class InsetFrame extends AbstractNode
{
   private long insetTop;
   private long insetRight;
   private long insetBottom;
   private long insetLeft;
   private Spacing margin = Spacing.none();
   private ColorStyle background;
   private WidgetFlag activeFlag;

   protected InsetFrame()
   {
   }

   /** Wraps the content with the same inset on each side, in pixels. */
   public static InsetFrame wrap(final ChildWindow content, final long inset)
   {
      return wrapWithInsets(content, inset, inset, inset, inset);
   }

   /** Wraps the content with the inset on each side (top, right, bottom, left), in pixels. */
   public static InsetFrame wrapWithInsets(final ChildWindow content, final long top, final long right,
                                           final long bottom, final long left)
   {
      final InsetFrame frame = new InsetFrame();
      frame.insetTop = top;
      frame.insetRight = right;
      frame.insetBottom = bottom;
      frame.insetLeft = left;
      frame.wrap(content, top, right, bottom, left);
      return frame;
   }

   /** Sets the space kept outside the inset, in pixels. */
   public void setMargin(final Spacing margin)
   {
      assert Assertions4.check(margin != null);
      this.margin = margin;
      setPadding(Spacing.of(insetTop + margin.getTop(), insetRight + margin.getRight(),
                            insetBottom + margin.getBottom(), insetLeft + margin.getLeft()));
   }

   /** Sets the colour painted behind the content (null: none). */
   public void setBackground(final ColorStyle background)
   {
      this.background = background;
      requestRedraw();
   }

   /** Whether the frame takes all the space its parent offers. */
   public void setFillParent(final boolean fill)
   {
      setExpandWidth(fill);
      setExpandHeight(fill);
   }

   /** Whether what the frame holds is active (shown and used enabled), as a value that a binding can drive. */
   public WidgetFlag activeProperty()
   {
      if (activeFlag == null)
         activeFlag = new WidgetFlag(this, "active", this::isEnabled, this::setEnabled);
      return activeFlag;
   }

   @Override
   protected void paint(final GraphicsContext graphics)
   {
      super.paint(graphics);
      if (background == null)
         return;
      graphics.setColor(background.resolve(this));
      graphics.fillRect(0, 0, getWidth(), getHeight());
   }
}
