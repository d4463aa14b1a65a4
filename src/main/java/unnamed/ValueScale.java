package unnamed;

/** How a stored number is shown: as it is, as decibels of a linear gain, or as cents of a pitch offset (semitones). */
public enum ValueScale
{
   LINEAR,
   DECIBEL,
   PITCH_RELATIVE;

   /** The number as shown. */
   public double toDisplay(final double value)
   {
      return switch (this)
      {
         case LINEAR -> value;
         case DECIBEL -> value;
         case PITCH_RELATIVE -> value * 100.0;
      };
   }
}
