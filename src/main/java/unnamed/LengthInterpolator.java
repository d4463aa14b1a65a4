package unnamed;

/** The length (beats) that new notes get at a time. */
public interface LengthInterpolator
{
   double lengthAt(double time);

   static LengthInterpolator fixed(final double length)
   {
      assert Checks.check(length > 0.0);
      return time -> length;
   }
}
