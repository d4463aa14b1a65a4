package unnamed;

/**
 * Formats parameter values for display.
 */
public final class Formatter {

   private Formatter() {
   }

   /** The integer value in decimal. */
   public static String format(final int value) {
      return Integer.toString(value);
   }
}
