package unnamed;

/**
 * The accessors of a document node under the names the levels of the model class hierarchy give them (every
 * {@link AbstractDocumentNode} has them).
 */
public interface NodeInterface {

   ValueTypeInfo getValueType();

   ResetType getResetType();

   TypeDescriptor getTypeDescriptor();
}
