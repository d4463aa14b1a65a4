package unnamed;

/**
 * Paints the regions of a timeline (ranges of time, such as the ranges of an automation lane): a pass over the
 * visible part begins, each region is painted at its x, and the pass ends.
 */
public interface RegionPainter
{
   /** A pass over the part of the timeline from x, of the width, begins. */
   void beginRegion(double x, double width, PaintPass pass);

   /** The pass ends. */
   void endRegion(double x, double width, PaintPass pass);

   /** Paints the region, which starts at the time x ({@code isPlayer}: the region is the one playing). */
   void paintRegion(TimeRange region, double x, boolean isPlayer);
}
