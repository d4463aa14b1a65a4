package unnamed;

/** A time signature: beats per bar (numerator) and the note value of a beat (denominator). */
public record TimeSignature(int numerator, int denominator)
{
   public TimeSignature
   {
      assert Checks.check(numerator > 0 && denominator > 0);
   }

   @Override
   public String toString()
   {
      return numerator + "/" + denominator;
   }
}
