package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/**
 * An element of the model that stands for an element of another process (the level of the model class hierarchy
 * that {@link AbstractRemoteElement} extends).
 */
public abstract class RemoteElementBase extends DocumentObject {

   protected RemoteElementBase() {
   }

   /** The class descriptor, under the name the element level gives it. */
   public abstract ElementType getElementType();

   public RemoteElementBase cloneElement() {
      return (RemoteElementBase) copy();
   }
}
