package unnamed;

/**
 * An object of a document as the document interfaces see it: it knows the descriptor of its value type.
 */
public interface DocumentNode extends com.drarovan.ramona.core.ManagedObject {

   ContextAccess valueType();
}
