package com.drarovan.flt.widget.core.timeline;

import com.drarovan.base.geom.IntRectangle;

import unnamed.Checks;
import unnamed.TimeGrid;
import unnamed.Tool;

/**
 * A widget that shows a stretch of time (the arranger, a clip editor, a lane): time runs along x through its
 * {@link TimelineContext}; it has the range of time its content covers, a time grid that it may show and snap to,
 * and the editing tool in use. The agent's {@code timeline} command dumps these ({@link TimelineDumper}).
 */
public class TimelineView extends AbstractTimelineWidget
{
   private final TimelineContext timeline;
   private IntRectangle paintRegion;

   public TimelineView(final TimelineContext timeline)
   {
      assert Checks.check(timeline != null);
      this.timeline = timeline;
   }

   /** Where the view's text is measured outside painting: a render context that paints nowhere. */
   private static final com.drarovan.graphics.render_commands.RenderContext2 MEASURING =
      new com.drarovan.graphics.render_commands.RenderContext2(null, null);

   /** The render context of the view's text: its fonts, and graphics to measure text in outside painting. */
   public com.drarovan.graphics.render_commands.RenderContext2 renderContext()
   {
      return MEASURING;
   }

   /** The theme the view paints with. */
   public com.drarovan.flt.widget.theme.Theme theme()
   {
      return getTheme();
   }

   public TimelineContext getTimelineContext()
   {
      return timeline;
   }

   /** The time at the x (pixels from this widget's left edge). */
   public double xToTime(final double x)
   {
      return timeline.toTime(x);
   }

   /** The x (pixels from this widget's left edge) of the time. */
   public double timeToX(final double time)
   {
      return timeline.toX(time);
   }

   /** The time at the x in window coordinates. */
   public double getTimeAtX(final long windowX)
   {
      return timeline.toTime(windowX - getPositionInWindow().getX());
   }

   /** The time (beats) one pixel stands for. */
   public double getTimePerPixel()
   {
      return 1.0 / timeline.getPixelsPerUnit();
   }

   /** The zoom: pixels per beat. */
   public double zoom()
   {
      return timeline.getPixelsPerUnit();
   }

   public double getMinContentTime()
   {
      return 0.0;
   }

   public double getMaxContentTime()
   {
      return 0.0;
   }

   /** The time grid, or null when the timeline has none. */
   public TimeGrid getGrid()
   {
      return null;
   }

   public boolean isGridShown()
   {
      return false;
   }

   public boolean isTimeSnappingEnabled()
   {
      return true;
   }

   /** The time snapped to the grid: the view has none, so the time as it is. */
   public double snapTime(final double time)
   {
      return time;
   }

   /** The editing tool in use, or null. */
   public Tool getTool()
   {
      return null;
   }

   /** Marks the rectangle (widget pixels) to be painted again. */
   public void addPaintRect(final long x, final long y, final long width, final long height)
   {
      final IntRectangle rect = new IntRectangle(x, y, width, height);
      paintRegion = paintRegion == null ? rect : paintRegion.union(rect);
      requestRedraw();
   }
}
