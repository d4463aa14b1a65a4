package unnamed;

/**
 * A document node with entries ({@code document_node}); the class that {@link DocumentNodeKind} creates.
 */
public class DocumentNodeImpl extends AbstractDocumentNode implements NodeView {

   protected DocumentNodeImpl() {
      clearState();
   }

   public static DocumentNodeImpl create() {
      return (DocumentNodeImpl) DocumentNodeKind.INSTANCE.create();
   }
}
