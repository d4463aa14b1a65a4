package unnamed;

/**
 * The class descriptor of ramona elements ({@link RamonaElement}).
 */
public class NodeKind extends ContextAccess implements KindDescriptor, KindInfo, NodeType {

   public static final NodeKind DEFAULT = new NodeKind();

   private NodeKind() {
      super("ramona_element", 6006);
   }

   @Override
   public Class getInstanceClass() {
      return RamonaElement.class;
   }
}
