package unnamed;

/** The unit a parameter value is shown in, with the symbol written after the number. */
public enum Unit {
   NONE(""),
   SECONDS("s"),
   PERCENT("%"),
   HERTZ("Hz");

   private final String symbol;

   Unit(final String symbol) {
      this.symbol = symbol;
   }

   public String getSymbol() {
      return symbol;
   }
}
