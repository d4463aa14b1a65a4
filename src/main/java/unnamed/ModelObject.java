package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;

/**
 * Another name for {@link com.drarovan.ramona.core.ModelObject}.
 */
public abstract class ModelObject extends com.drarovan.ramona.core.ModelObject {

   protected ModelObject() {
   }

   /**
    * Checks the invariants of the object: those of {@link #validate()}; generated subclasses add their own checks
    * after calling this one.
    */
   public void checkInvariants() throws InvariantFailedException {
      validate();
   }
}
