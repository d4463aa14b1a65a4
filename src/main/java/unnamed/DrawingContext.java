package unnamed;

/** What a range painter needs of the pass it paints in: the ramp being applied, if any, and its range. */
public class DrawingContext
{
   /** The ramp being applied (the edit that ramps), or null. */
   public Object getRamping()
   {
      return null;
   }

   public RampingInfo getRampingInfo()
   {
      return null;
   }

   public double getRampStart()
   {
      return 0.0;
   }

   public double getRampEnd()
   {
      return 0.0;
   }
}
