package unnamed;

import com.drarovan.flt.document.core.iface.DropRegion;
import com.drarovan.graphics.GraphicsContext;

/**
 * The label of a region of the track list (a track group) in a list of headers: painted in the region's colour,
 * with the number of its tracks and the state badge of its list.
 */
public class TrackHeaderLabel extends AbstractWidget2 implements HeaderPart
{
   private DropRegion region;
   private int badge;

   protected TrackHeaderLabel()
   {
   }

   public static TrackHeaderLabel create(final DropRegion region, final ModelContext state)
   {
      assert Assertions4.check(region != null && state != null);
      final TrackHeaderLabel label = new TrackHeaderLabel();
      label.region = region;
      return label;
   }

   public DropRegion getRegion()
   {
      return region;
   }

   @Override
   public void setState(final int badge)
   {
      if (this.badge == badge)
         return;
      this.badge = badge;
      invalidate();
   }

   @Override
   public void setOverlayStyle(final PaintColor style)
   {
   }

   @Override
   public void paint(final GraphicsContext graphics)
   {
      graphics.rectangle(0, 0, getWidth(), getHeight());
      graphics.setColor(region.getRegionColor());
      graphics.fill();
      graphics.drawText(4, 4, Integer.toString(region.getTrackCount()), PaintColor.FOREGROUND);
      if (badge != 0)
         graphics.drawText(Math.max(4, getWidth() - 16), 4, Integer.toString(badge), PaintColor.ACCENT);
   }
}
