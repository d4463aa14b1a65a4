package unnamed;

/**
 * A point on a timeline with a value (a breakpoint placing a measure, a point a segment builder made).
 */
public interface TimelinePoint extends TimedPoint
{
   double getValue();

   /** The bend of the curve that leaves the point (0: straight). */
   default double getShape()
   {
      return 0.0;
   }
}
