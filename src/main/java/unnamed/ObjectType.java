package unnamed;

/**
 * A class descriptor of document objects, under the name that one level of the model class hierarchy gives it (e.g.
 * {@link ObservableParameterType}). {@link #INSTANCE} describes the containers (AbstractContainer returns it as its
 * type): their owner, their children and whether they are enabled.
 */
public abstract class ObjectType extends ContextAccess implements ObjectInfo, StateInfo, TypeBase {

   /** The descriptor of containers. */
   public static final ObjectType INSTANCE = new ObjectType("container_object", 6199) {
   };

   protected ObjectType(final String name, final int id) {
      super(name, id);
   }

   /** The owner a container belongs to (a weak reference). */
   public FileItemParameter getOwnerProperty() {
      if (this != INSTANCE) {
         return INSTANCE.getOwnerProperty();
      }
      if (ownerProperty == null) {
         ownerProperty = new FileItemParameter("owner", 10140, this, null, ReferenceStrength.WEAK, "owner", true, 0);
      }
      return ownerProperty;
   }

   /** The children a container holds (strong references, in order). */
   public ObjectListParameter getChildrenProperty() {
      if (this != INSTANCE) {
         return INSTANCE.getChildrenProperty();
      }
      if (childrenProperty == null) {
         childrenProperty =
            new ObjectListParameter("children", 10141, this, null, ReferenceStrength.STRONG, "child", 0, null, 0);
      }
      return childrenProperty;
   }

   /** Whether a container is enabled. */
   public BooleanOption getEnabledProperty() {
      if (this != INSTANCE) {
         return INSTANCE.getEnabledProperty();
      }
      if (enabledProperty == null) {
         enabledProperty = new BooleanOption("enabled", 10142, this, false, 0);
      }
      return enabledProperty;
   }

   private FileItemParameter ownerProperty;
   private ObjectListParameter childrenProperty;
   private BooleanOption enabledProperty;
}
