package unnamed;

import com.drarovan.graphics.GraphicsContext;

/** Something that shows a highlight over a widget (its owner), e.g. while it is the source or target of a drag. */
public abstract class HighlightOwner
{
   private final ChildWindow owner;

   protected HighlightOwner(final ChildWindow owner)
   {
      assert Assertions4.check(owner != null);
      this.owner = owner;
   }

   public ChildWindow getOwner()
   {
      return owner;
   }

   /** The widget the highlight is painted over. */
   public ChildWindow getHighlightChild()
   {
      return owner;
   }

   /** Paints the highlight, in the highlighted widget's coordinates: a translucent veil over its bounds. */
   public void paintHighlight(final GraphicsContext graphics)
   {
      graphics.rectangle(0, 0, owner.getWidth(), owner.getHeight());
      graphics.setColor(PaintColor.HIGHLIGHT);
      graphics.fill();
   }
}
