package unnamed;

import com.drarovan.ramona.core.BaseEvent;

/**
 * A model object, under the name that one level of the model class hierarchy gives it: the level between
 * {@link BaseEvent} and {@link com.drarovan.ramona.core.DocumentObject} (every document object is one; an
 * {@link IntValueObject} stands at this level itself).
 */
public abstract class ValueObject extends BaseEvent {

   protected ValueObject() {
   }

   /** Disposes of the object; subclasses first let go of what they hold. */
   public void destroy() {
      dispose();
   }
}
