package unnamed;

/**
 * A typed node of a document ({@code typed_node}); the class that {@link TypedNodeType} creates.
 */
public class TypedNode extends AbstractTypedNode implements NodeElement, NodeComponent, NodeItem, NodeEntry {

   protected TypedNode() {
      clearState();
   }

   public static TypedNode create() {
      return (TypedNode) TypedNodeType.INSTANCE.create();
   }
}
