package unnamed;

/** A layer of a sampler's zone by velocity: the velocities (0 to 1) it plays from low to high. */
public record VelocityLayer(double velocityLow, double velocityHigh)
{
   public VelocityLayer
   {
      assert Checks.check(velocityLow >= 0.0 && velocityLow <= velocityHigh && velocityHigh <= 1.0);
   }

   public double getVelocityLow()
   {
      return velocityLow;
   }

   public double getVelocityHigh()
   {
      return velocityHigh;
   }
}
