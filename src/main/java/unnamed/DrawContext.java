package unnamed;

import com.drarovan.flt.widget.core.timeline.TimelineCanvas;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.graphics.GraphicsContext;

/** A canvas of a lane being drawn, and whether the lane is the active one (locked content is drawn only there). */
public class DrawContext extends TimelineCanvas
{
   private final boolean active;

   public DrawContext(final GraphicsContext graphics, final TimelineContext timeline, final double top, final double height,
      final boolean active)
   {
      super(graphics, timeline, top, height);
      this.active = active;
   }

   public boolean isActive()
   {
      return active;
   }
}
