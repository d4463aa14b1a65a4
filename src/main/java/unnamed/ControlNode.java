package unnamed;

/**
 * A control of a track group ({@code control_node}); the class that {@link ControlNodeType} creates.
 */
public class ControlNode extends AbstractControlNode implements ControlElement, ObservableElement {

   protected ControlNode() {
      lockControls();
   }

   public static ControlNode create() {
      return (ControlNode) ControlNodeType.INSTANCE.create();
   }

   @Override
   public ControlNodeType getDocument() {
      return ControlNodeType.INSTANCE;
   }

   /** A copy of this control. */
   @Override
   public ControlNode getControlSurface() {
      return (ControlNode) copy();
   }
}
