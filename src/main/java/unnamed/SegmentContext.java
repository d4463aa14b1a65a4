package unnamed;

import com.drarovan.flt.widget.core.timeline.TimelineCanvas;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.graphics.GraphicsContext;

/** Where the segments of a lane's clips are drawn: the lane's canvas. */
public class SegmentContext extends TimelineCanvas
{
   public SegmentContext(final GraphicsContext graphics, final TimelineContext timeline, final double top,
      final double height)
   {
      super(graphics, timeline, top, height);
   }
}
