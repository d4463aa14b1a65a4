package unnamed;

/**
 * An event node ({@code event_node}); the class that {@link RootType} creates.
 */
public class NodeRef extends AbstractEventNode {

   protected NodeRef() {
      onInit();
   }

   public static NodeRef create() {
      return (NodeRef) RootType.INSTANCE.create();
   }
}
