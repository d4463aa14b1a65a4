package unnamed;

/** Tells clip painters whether the clip they paint is to be highlighted (the pointer hovers over it). */
public class ClipHighlighter
{
   private final double left;
   private final double right;

   /** Highlights a clip painted over the x range (pixels) when the viewport's pointer lies in it. */
   public ClipHighlighter(final double left, final double right)
   {
      this.left = left;
      this.right = right;
   }

   public boolean isHighlighted(final Viewport viewport)
   {
      return viewport.isHovered() && viewport.getHoverX() >= left && viewport.getHoverX() < right;
   }
}
