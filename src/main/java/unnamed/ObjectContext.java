package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every
 * {@link com.drarovan.ramona.core.DocumentObject} is one); its id can be given back when it is restored.
 */
public interface ObjectContext {

   void setId(long id);
}
