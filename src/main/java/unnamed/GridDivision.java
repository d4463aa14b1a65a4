package unnamed;

/** The note length that a beat grid over a sample divides by. */
public enum GridDivision
{
   QUARTER(1.0),
   QUARTER_TRIPLET(2.0 / 3.0),
   EIGHT(0.5),
   EIGHT_TRIPLET(1.0 / 3.0),
   SIXTEENTH(0.25),
   SIXTEENTH_TRIPLET(1.0 / 6.0),
   THIRTYSECOND(0.125),
   THIRTYSECOND_TRIPLET(1.0 / 12.0);

   private final double beats;

   GridDivision(final double beats)
   {
      this.beats = beats;
   }
}
