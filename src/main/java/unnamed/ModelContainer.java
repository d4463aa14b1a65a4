package unnamed;

/**
 * A model object that holds other model objects (the parent of a parameter is one), under the name that one level
 * of the model class hierarchy gives it.
 */
public abstract class ModelContainer extends LookupContext {

   protected ModelContainer() {
   }
}
