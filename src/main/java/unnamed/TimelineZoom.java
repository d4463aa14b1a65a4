package unnamed;

import com.drarovan.flt.widget.core.timeline.TimelineContext;

/** The horizontal zoom of a detail editor's timeline: times to pixels through its timeline context. */
public class TimelineZoom implements ZoomState
{
   private final TimelineContext context;

   public TimelineZoom(final TimelineContext context)
   {
      assert context != null;
      this.context = context;
   }

   @Override
   public double toX(final double time)
   {
      return context.toX(time);
   }

   @Override
   public double toTime(final double x)
   {
      return context.toTime(x);
   }
}
