package unnamed;

/** Where edges are painted while a ramp moves them. */
public final class RampingMath
{
   /** Ramp modes: the edge moves with the ramp, or against it. */
   public static final int FORWARD = 0;
   public static final int BACKWARD = 1;

   private RampingMath()
   {
   }

   /**
    * The edge as painted during the ramp from rampStart to rampEnd: the ramp moves edges within its length from its
    * start by up to the offset, following the curve shape (1 is linear, above 1 slower at the start), in the direction
    * of the mode. Edges outside the ramp stay where they are.
    */
   public static double rampedEdge(final double rampStart, final double rampEnd, final double offset, final double length,
      final double shape, final int mode, final double edge)
   {
      final double span = Math.min(length, rampEnd - rampStart);
      if (span <= 0.0 || edge < rampStart || edge > rampStart + span)
         return edge;
      final double progress = (edge - rampStart) / span;
      final double curved = Math.pow(progress, shape > 0.0 ? shape : 1.0);
      final double shift = offset * curved;
      return mode == BACKWARD ? edge - shift : edge + shift;
   }
}
