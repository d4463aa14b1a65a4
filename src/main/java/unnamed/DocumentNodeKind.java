package unnamed;

/**
 * The class descriptor of document nodes with entries ({@link DocumentNodeImpl}), which creates and copies them (their
 * generated accessors name {@link NodeKind#DEFAULT} as their kind).
 */
public class DocumentNodeKind extends ContextAccess {

   public static final DocumentNodeKind INSTANCE = new DocumentNodeKind();

   private DocumentNodeKind() {
      super("document_node", 6016);
   }

   @Override
   public Class getInstanceClass() {
      return DocumentNodeImpl.class;
   }
}
