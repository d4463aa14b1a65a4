package unnamed;

/** The class descriptor of the resources that a device's components share ({@link ComponentRef}). */
public final class SharedResourceType extends ContextAccess {
   public static final SharedResourceType INSTANCE = new SharedResourceType();

   private SharedResourceType() {
      super("shared_resource", 182);
   }

   @Override
   public Class getObjectClass() {
      return ComponentRef.class;
   }
}
