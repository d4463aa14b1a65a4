package unnamed;

/**
 * A handle object of the model (a track handle is one), under the name that one level of the model class hierarchy
 * gives it.
 */
public abstract class AbstractHandle extends ModelObject {

   protected AbstractHandle() {
   }
}
