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

   /** The values the object was made from (a parameter's label, say), as a description of it shows them; none here. */
   protected Object[] getArguments() {
      return new Object[0];
   }
}
