package unnamed;

/**
 * The accessors of a typed node under the names the levels of the model class hierarchy give them (every
 * {@link AbstractTypedNode} has them).
 */
public interface TypedNodeAccess {

   DocumentObjectType getDocumentObjectType();

   DocumentNodeType getDocumentNodeType();

   NodeElementType getNodeElementType();

   NodeElement copyNodeElement();

   NodeComponentType getNodeComponentType();

   NodeComponent copyNodeComponent();

   NodeItemType getNodeItemType();

   NodeItem copyNodeItem();

   NodeEntryType getNodeEntryType();

   NodeEntry copyNodeEntry();

   MetadataHolderType getMetadataHolderType();
}
