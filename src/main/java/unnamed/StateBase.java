package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/**
 * A document object that holds a state (the level of the model class hierarchy that {@link AbstractStateHolder}
 * extends).
 */
public abstract class StateBase extends DocumentObject {

   protected StateBase() {
   }

   /** The class descriptor, under the name this level gives it. */
   public abstract StateType kind();

   /** A copy of this object. */
   public StateBase asBase() {
      return (StateBase) copy();
   }
}
