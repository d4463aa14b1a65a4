package unnamed;

/**
 * A point in time.
 */
public interface TimedPoint {

   double getTime();

   /** The position (in beats of the source) that the point places at its time: its own time unless it warps. */
   default double getMeasure()
   {
      return getTime();
   }
}
