package unnamed;

/** The unit a value is shown in. */
public enum UnitKind
{
   SECONDS("s"),
   PERCENT("%"),
   DECIBEL("dB"),
   SEMITONES("st"),
   NONE("");

   private final String symbol;

   UnitKind(final String symbol)
   {
      this.symbol = symbol;
   }

   public String getSymbol()
   {
      return symbol;
   }
}
