package unnamed;

/**
 * The class descriptor of event nodes ({@link NodeRef}).
 */
public class RootType extends ContextAccess {

   public static final RootType INSTANCE = new RootType();

   private RootType() {
      super("event_node", 6005);
   }

   @Override
   public Class getInstanceClass() {
      return NodeRef.class;
   }
}
