package unnamed;

import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.graphics.GraphicsContext;

/**
 * The header of a track in a view (the mixer's header above a strip): the track's name, and the state badge of its
 * list.
 */
public class TrackHeaderView extends AbstractWidget2 implements HeaderPart
{
   private SourceBase source;
   private int badge;

   protected TrackHeaderView()
   {
   }

   public static TrackHeaderView create(final ViewContext view, final SourceBase source, final ModelContext state)
   {
      assert Assertions4.check(view != null && source != null && state != null);
      final TrackHeaderView header = new TrackHeaderView();
      header.source = source;
      return header;
   }

   /** The name of the track the header shows, or "" while its source stands for no track. */
   public String getTrackName()
   {
      final DocumentTrack track = source.adapt(DocumentTrack.class);
      return track != null ? track.getName() : "";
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
      graphics.setColor(PaintColor.BACKGROUND);
      graphics.fill();
      graphics.drawText(4, 4, getTrackName(), PaintColor.FOREGROUND);
      if (badge != 0)
         graphics.drawText(Math.max(4, getWidth() - 16), 4, Integer.toString(badge), PaintColor.ACCENT);
   }
}
