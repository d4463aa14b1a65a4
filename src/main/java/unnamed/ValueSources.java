package unnamed;

/**
 * The shared value sources.
 */
public final class ValueSources {

   private ValueSources() {
   }

   /** The source that stands for no value. */
   public static ValueSource none() {
      return NONE;
   }

   private static final ValueSource NONE = new ValueSource(null, null);
}
