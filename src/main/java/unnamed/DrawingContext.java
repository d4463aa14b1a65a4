package unnamed;

/** What a range painter needs of the pass it paints in: the ramp being applied, if any, and its range. */
public class DrawingContext
{
   private Object ramping;
   private RampingInfo rampingInfo;
   private double rampStart;
   private double rampEnd;

   /** The ramp being applied (the edit that ramps), or null. */
   public Object getRamping()
   {
      return ramping;
   }

   public RampingInfo getRampingInfo()
   {
      return rampingInfo;
   }

   public double getRampStart()
   {
      return rampStart;
   }

   public double getRampEnd()
   {
      return rampEnd;
   }
}
