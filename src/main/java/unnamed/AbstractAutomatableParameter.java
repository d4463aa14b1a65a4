package unnamed;

import com.drarovan.ramona.core.ModelObject;

/**
 * A parameter of the model that can be automated (its automation lanes and curves refer to it).
 */
public abstract class AbstractAutomatableParameter extends ModelObject {

   protected AbstractAutomatableParameter() {
   }
}
