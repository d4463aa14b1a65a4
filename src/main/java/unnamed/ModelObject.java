package unnamed;

/**
 * Another name for {@link com.drarovan.ramona.core.ModelObject}.
 */
public abstract class ModelObject extends com.drarovan.ramona.core.ModelObject {

   protected ModelObject() {
   }
}
