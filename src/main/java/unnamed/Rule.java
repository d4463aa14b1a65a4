package unnamed;

/** A condition on a value: it matches when the value lies in [minimum, maximum]. */
public final class Rule {
   /** A rule that matches no value. */
   public static final Rule NEVER = new Rule(Double.NaN, Double.NaN);

   private final double minimum;
   private final double maximum;

   public Rule(final double minimum, final double maximum) {
      this.minimum = minimum;
      this.maximum = maximum;
   }

   public boolean matches(final double value) {
      return value >= minimum && value <= maximum;
   }

   @Override
   public String toString() {
      return "[" + minimum + ", " + maximum + "]";
   }
}
