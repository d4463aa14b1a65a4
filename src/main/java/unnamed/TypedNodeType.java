package unnamed;

/**
 * The class descriptor of typed nodes ({@link TypedNode}).
 */
public class TypedNodeType extends ContextAccess
      implements NodeElementType, NodeComponentType, NodeItemType, NodeEntryType {

   public static final TypedNodeType INSTANCE = new TypedNodeType();

   private TypedNodeType() {
      super("typed_node", 6010);
   }

   @Override
   public Class getInstanceClass() {
      return TypedNode.class;
   }
}
