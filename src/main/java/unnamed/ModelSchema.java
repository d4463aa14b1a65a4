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

   /** The members that classes listed into the schema (see {@code ContextAccess.initProperties()}), in order. */
   public java.util.List getProperties() {
      return properties;
   }

   public ClassRegistry getRegistry() {
      return ClassRegistry.getInstance();
   }

   /** The registry of the schema's classes (another name of {@link #getRegistry()}). */
   public ClassRegistry getClasses() {
      return getRegistry();
   }

   private final java.util.List properties = java.util.Collections.synchronizedList(new java.util.ArrayList());

   private static final ModelSchema INSTANCE = new ModelSchema();
}
