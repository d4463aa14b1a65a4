/*
 * One shared resource category named "Scales"; the private constructor leaves getInstance's
 * instance the only one.
 */
package unnamed;

/** The category of tuning scales. */
public final class ScaleCategory extends ResourceCategory {
   private static final ScaleCategory INSTANCE = new ScaleCategory();

   public static ScaleCategory getInstance() {
      return INSTANCE;
   }

   private ScaleCategory() {
      super("Scales");
   }
}
