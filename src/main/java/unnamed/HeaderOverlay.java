package unnamed;

import com.drarovan.graphics.GraphicsContext;

/**
 * The highlight over a list of track headers while a drag hovers it: the headers veiled in the overlay style of the
 * widget that provides one above them, else in the highlight colour.
 */
public class HeaderOverlay extends HighlightOwner
{
   public HeaderOverlay(final ChildWindow owner)
   {
      super(owner);
   }

   /** The colour of the veil. */
   public PaintColor getStyle()
   {
      final OverlayProvider provider = getOwner().findAncestor(OverlayProvider.class);
      return provider != null ? provider.getOverlayStyle() : PaintColor.HIGHLIGHT;
   }

   @Override
   public void paintHighlight(final GraphicsContext graphics)
   {
      final ChildWindow owner = getOwner();
      graphics.rectangle(0, 0, owner.getWidth(), owner.getHeight());
      graphics.setColor(getStyle());
      graphics.fill();
   }
}
