package unnamed;

/** A time signature: beats per bar (numerator) and the note value of a beat (denominator). */
public record TimeSignature(int numerator, int denominator)
{
   public TimeSignature
   {
      assert Checks.check(numerator > 0 && denominator > 0);
   }

   public int getNumerator()
   {
      return numerator;
   }

   public int getDenominator()
   {
      return denominator;
   }

   /** The length of a bar in quarter notes (beats of the project's tempo). */
   public double getBarLength()
   {
      return numerator * 4.0 / denominator;
   }

   @Override
   public String toString()
   {
      return numerator + "/" + denominator;
   }
}
