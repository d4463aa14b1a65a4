package unnamed;

/** A category of library resources, shown as a group in the browser. */
public abstract class ResourceCategory {
   private final String name;

   protected ResourceCategory(final String name) {
      this.name = name;
   }

   public final String getName() {
      return name;
   }

   @Override
   public String toString() {
      return name;
   }
}
