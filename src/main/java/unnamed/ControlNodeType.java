package unnamed;

/**
 * The class descriptor of the controls of track groups ({@link ControlNode}).
 */
public class ControlNodeType extends ContextAccess
      implements ControlNodeBaseType, ControlElementType, ObservableElementType {

   public static final ControlNodeType INSTANCE = new ControlNodeType();

   private ControlNodeType() {
      super("control_node", 6003);
   }

   @Override
   public Class getInstanceClass() {
      return ControlNode.class;
   }
}
