package unnamed;

/**
 * A layout of children stacked in one place: by default one under the other, each as high as it asks and as wide as
 * the layout; as an overlay ({@link #setOverlay(boolean)}) on top of each other, each filling the layout (later ones
 * painted above earlier ones), e.g. a text over the slider it describes.
 */
public class StackLayout extends Widget implements LayoutWidget
{
   /**
    * {@link #getEnabledState()} under the name the panels use (on the layouts: a toggle widget has a model member of
    * that name).
    */
   public WidgetFlag getEnabledProperty()
   {
      return getEnabledState();
   }

   private boolean overlay;

   protected StackLayout()
   {
   }

   public static StackLayout create(final ChildWindow... items)
   {
      final StackLayout layout = new StackLayout();
      for (final ChildWindow item : items)
         layout.add(item);
      return layout;
   }

   /** {@link #create(ChildWindow...)} under another name. */
   public static StackLayout of(final ChildWindow... items)
   {
      return create(items);
   }

   /** Adds the child above the others. */
   public void add(final ChildWindow child)
   {
      assert Checks.checkArgument(child != null);
      insert(child, getChildCount());
      layoutChildren();
   }

   /** Whether the children lie on top of each other (else one under the other). */
   public void setOverlay(final boolean overlay)
   {
      if (this.overlay == overlay)
         return;
      this.overlay = overlay;
      layoutChildren();
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      layoutChildren();
   }

   private void layoutChildren()
   {
      long top = 0;
      for (int i = 0; i < getChildCount(); i++)
      {
         final ChildWindow child = getChild(i);
         if (!child.isVisible())
            continue;
         if (overlay)
         {
            child.setBounds(0, 0, getWidth(), getHeight());
         }
         else
         {
            final long h = Math.max(0, child.getHeight());
            child.setBounds(0, top, getWidth(), h);
            top += h;
         }
      }
      invalidate();
   }
}
