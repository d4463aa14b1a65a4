package unnamed;

/**
 * The class descriptor of slot sources ({@link SourceNode}).
 */
public class SourceNodeType extends ContextAccess implements SlotType, NodeType {

   public static final SourceNodeType INSTANCE = new SourceNodeType();

   private SourceNodeType() {
      super("source_node", 6001);
   }

   @Override
   public Class getInstanceClass() {
      return SourceNode.class;
   }
}
