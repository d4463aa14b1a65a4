package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.flt.widget.core.timeline.TimelineContext;
import com.drarovan.graphics.GraphicsContext;

/**
 * The base of the painters of labels on a timeline (marker names): where a label at a time starts, ends and how wide
 * it is, which the painter works out for its kind of label.
 */
public abstract class TimelineLabelBase extends BaseTimelineItem
{
   protected TimelineLabelBase(final GraphicsContext graphics, final ChildWindow owner, final TimelineContext timeline,
      final PaintContext paintContext, final IntRectangle bounds)
   {
      super(graphics, owner, timeline, paintContext, bounds);
   }

   /** The x where the label of the item at the time starts. */
   protected abstract double labelX(Object item, double time);

   /** The x where the label of the item at the time ends. */
   protected abstract double labelEnd(Object item, double time);

   /** The width of the label of the item at the time. */
   protected abstract double labelWidth(Object item, double time);

   /** The graphics the labels are painted with (null while not painting). */
   public GraphicsContext graphicsContext()
   {
      return getGraphics();
   }

   /** The widget the labels are painted for. */
   public ChildWindow owner()
   {
      return getModel();
   }

   /** The length (pixels) in device pixels. */
   public long scaled(final long length)
   {
      return scaledPixels(length);
   }
}
