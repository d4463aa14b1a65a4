package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every {@link Target} is one).
 */
public interface TargetRef extends com.drarovan.ramona.core.MetadataTarget, ItemKey {

   /** The key by which the object is found among the items of a layer: the object itself. */
   default ItemKey getKey() {
      return this;
   }
}
