package com.drarovan.flt.widget.core.timeline;

/**
 * How a timeline maps time to pixels: the time at the left edge and the pixels per unit of time (beat), so that
 * painters and editors convert between x and time.
 */
public class TimelineContext
{
   private double startTime;
   private double pixelsPerUnit;
   private final unnamed.TimeWarps timeWarps = new unnamed.TimeWarps();

   public TimelineContext(final double startTime, final double pixelsPerUnit)
   {
      assert pixelsPerUnit > 0;
      this.startTime = startTime;
      this.pixelsPerUnit = pixelsPerUnit;
   }

   /** The time at the x (pixels from the left edge). */
   public double toTime(final double x)
   {
      return startTime + x / pixelsPerUnit;
   }

   /** The x (pixels from the left edge) of the time. */
   public double toX(final double time)
   {
      return (time - startTime) * pixelsPerUnit;
   }

   public double getPixelsPerUnit()
   {
      return pixelsPerUnit;
   }

   /** How the events of each clip are shifted when shown (grooves, source positions). */
   public unnamed.TimeWarps timeWarps()
   {
      return timeWarps;
   }

   /** Zooms by the factor, keeping the time at the x where it is. */
   public void zoom(final double factor, final double x)
   {
      final double time = toTime(x);
      pixelsPerUnit *= factor;
      startTime = time - x / pixelsPerUnit;
   }
}
