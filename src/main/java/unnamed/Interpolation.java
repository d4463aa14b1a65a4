package unnamed;

/**
 * How a lane's values run into and out of its points: held, or moving linearly.
 */
public enum Interpolation
{
   HOLD,
   LINEAR;

   /** The curve type that points of a lane with this interpolation get. */
   public CurveType toCurveType()
   {
      return this == HOLD ? CurveType.HOLD : CurveType.LINEAR;
   }
}
