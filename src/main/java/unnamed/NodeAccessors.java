package unnamed;

/**
 * The accessors of a document node that has a source and a parent class, under the names the levels of the model
 * class hierarchy give them (every {@link BaseDocumentNode} has them).
 */
public interface NodeAccessors {

   ParentAccess getParentAccess();

   DocumentObject getDocumentObject();

   ParentLink getParentLink();

   SourceLink getSourceLink();
}
