package unnamed;

/**
 * An automation point whose curve to the next point can be changed (held or linear).
 */
public interface CurvedEvent extends AutomationEvent
{
   @Override
   CurveType getCurve();

   void setCurve(CurveType curve);

   @Override
   default CurveType getCurveType()
   {
      return getCurve();
   }

   /** The bend of the curve that leaves the point (its shape), -1..1: 0 straight. */
   @Override
   double delta();

   @Override
   default void setLinear(final boolean linear)
   {
      setCurve(linear ? CurveType.LINEAR : CurveType.HOLD);
   }

   /** Sets the bend of the curve that leaves the point, -1..1. */
   void setCurve(double shape);
}
