package unnamed;

/**
 * A scroll view: it shows one child (the content) at its natural size and moves it under its own bounds by a scroll
 * offset. Each direction has a {@link ScrollPolicy} for its bar; a direction whose policy is {@link ScrollPolicy#NEVER}
 * does not scroll (the content is fitted to the view that way). A scroll step moves by a part ({@link #setRatio(float)})
 * of the visible length; a move takes the animation time ({@link #setAnimation(Timeout)}) when painted.
 */
public class Slider extends Widget
{
   private ChildWindow content;
   private ScrollPolicy horizontalPolicy = ScrollPolicy.WHEN_NEEDED;
   private ScrollPolicy verticalPolicy = ScrollPolicy.WHEN_NEEDED;
   private float ratio = 1.0f;
   private Timeout animation = new Timeout(0);
   private PaintColor color = PaintColor.NEUTRAL;
   private long scrollX;
   private long scrollY;

   protected Slider()
   {
   }

   /** A scroll view that shows the given content. */
   public static Slider wrap(final ChildWindow content)
   {
      assert Checks.check(content != null);
      final Slider slider = new Slider();
      slider.content = content;
      slider.insert(content, 0);
      slider.placeContent();
      return slider;
   }

   /** The part of the visible length that one scroll step moves (0 exclusive .. 1). */
   public void setRatio(final float ratio)
   {
      assert Checks.check(ratio > 0.0f && ratio <= 1.0f);
      this.ratio = ratio;
   }

   /** The policy of the horizontal bar ({@link ScrollPolicy#NEVER}: the content is as wide as the view). */
   public void setVisibility(final ScrollPolicy policy)
   {
      assert Checks.check(policy != null);
      this.horizontalPolicy = policy;
      placeContent();
   }

   /** The policy of the vertical bar ({@link ScrollPolicy#NEVER}: the content is as high as the view). */
   public void setPolicy(final ScrollPolicy policy)
   {
      assert Checks.check(policy != null);
      this.verticalPolicy = policy;
      placeContent();
   }

   /** How long a scroll move takes when it is painted. */
   public void setAnimation(final Timeout animation)
   {
      assert Checks.check(animation != null);
      this.animation = animation;
   }

   /** The colour of the scroll bars. */
   public void setColor(final PaintColor color)
   {
      assert Checks.check(color != null);
      this.color = color;
      invalidate();
   }

   /** Scrolls to the given offsets, kept within the content (a direction that does not scroll stays at 0). */
   public void scrollTo(final long x, final long y)
   {
      // A NEVER direction stays at 0 because its content is fitted to the view and has nothing to
      // scroll.
      scrollX = horizontalPolicy == ScrollPolicy.NEVER ? 0 : clamp(x, maxScroll(true));
      scrollY = verticalPolicy == ScrollPolicy.NEVER ? 0 : clamp(y, maxScroll(false));
      placeContent();
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      // Re-clamps the offsets against the new size. For example, content 500 wide in a view
      // widened from 200 to 400 allows at most 100, so an offset of 250 becomes 100.
      scrollTo(scrollX, scrollY);
   }

   private long maxScroll(final boolean horizontal)
   {
      if (content == null)
         return 0;
      // The content's excess over the view, never negative. Content 500 high in a view 300 high
      // gives 200.
      return horizontal ? Math.max(0, content.getWidth() - getWidth()) : Math.max(0, content.getHeight() - getHeight());
   }

   private static long clamp(final long value, final long max)
   {
      // Keeps the value within 0..max; with max 0, every offset becomes 0.
      return Math.max(0, Math.min(value, max));
   }

   private void placeContent()
   {
      if (content == null)
         return;
      final com.drarovan.base.geom.Size natural = content.preferredSize();
      // A scrolling direction is never smaller than the view, so the content always fills it.
      // NEVER forces exactly the view's size.
      final long width = horizontalPolicy == ScrollPolicy.NEVER ? getWidth() : Math.max(getWidth(), natural.getWidth());
      final long height = verticalPolicy == ScrollPolicy.NEVER ? getHeight() : Math.max(getHeight(), natural.getHeight());
      // Offsets move the content up and left: scrolled by 40, its top edge sits 40 above the
      // view's.
      content.setBounds(-scrollX, -scrollY, width, height);
      invalidate();
   }
}
