package unnamed;

/**
 * The class descriptor of the document nodes that have a source ({@link BaseDocumentNode}); each concrete kind of
 * such nodes has its own subclass.
 */
public abstract class ParentContext extends ContextAccess implements ParentAccess, ParentLink {

   protected ParentContext(final String name, final int id) {
      super(name, id);
   }
}
