package unnamed;

/**
 * The schema of the model: the set of model classes of the product, as the class descriptors see it (each
 * {@link ContextAccess} belongs to it). It gives the registry of all classes.
 */
public final class ModelSchema {

   public static ModelSchema getInstance() {
      return INSTANCE;
   }

   private ModelSchema() {
   }

   public ClassRegistry getRegistry() {
      return ClassRegistry.getInstance();
   }

   private static final ModelSchema INSTANCE = new ModelSchema();
}
