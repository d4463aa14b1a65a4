package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/**
 * The level of the model class hierarchy that {@link AbstractControlNode} extends: a document object that is a
 * control of a track group.
 */
public abstract class ControlNodeBase extends DocumentObject {

   protected ControlNodeBase() {
   }

   /** The class descriptor, under the name this level gives it. */
   public abstract ControlNodeBaseType getControlNodeBaseType();

   public ControlNodeBase copyAsControlNodeBase() {
      return (ControlNodeBase) copy();
   }
}
