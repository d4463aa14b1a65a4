package unnamed;

/**
 * The accessors of a parameter container under the names the levels of the model class hierarchy give them (every
 * {@link ParameterContainerBase} has them).
 */
public interface ParameterContainerApi {

   /**
    * These are the class descriptors of the container, one for each level of the model class
    * hierarchy.
    */
   PersistentNodeSchema getPersistentNodeSchema();

   ObservableNodeSchema getObservableNodeSchema();

   LookupContextSchema getLookupContextSchema();

   DocumentNodeSchema getDocumentNodeSchema();
}
