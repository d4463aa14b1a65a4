package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/**
 * A document object of the ramona model (the level of the model class hierarchy that {@link AbstractRamonaObject}
 * extends).
 */
public abstract class ObjectBase extends DocumentObject {

   protected ObjectBase() {
   }

   /** The class descriptor, under the name this level gives it. */
   public abstract ObjectBaseClass getObjectBaseClass();

   public ObjectBase copyAsObjectBase() {
      return (ObjectBase) copy();
   }
}
