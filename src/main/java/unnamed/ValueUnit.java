package unnamed;

/**
 * The units that parameter values are shown in.
 */
public enum ValueUnit implements com.drarovan.ramona.core.ValueUnit {
   NONE(""),
   PERCENT("%"),
   DECIBEL("dB"),
   CENTS("ct"),
   BPM("BPM");

   ValueUnit(final String symbol) {
      this.symbol = symbol;
   }

   @Override
   public String getSymbol() {
      return symbol;
   }

   /** The value followed by the unit's symbol. */
   public String format(final String value) {
      return symbol.isEmpty() ? value : value + " " + symbol;
   }

   private final String symbol;
}
