package unnamed;

/**
 * An automation point whose curve to the next point can be changed (held or linear).
 */
public interface CurvedEvent extends AutomationEvent
{
   /** The normalized value. */
   double value();

   CurveType getCurve();

   void setCurve(CurveType curve);

   @Override
   default CurveType getCurveType()
   {
      return getCurve();
   }

   /** The change of value from this point to where the curve leaving it is headed (its shape), -1..1. */
   double delta();
}
