package unnamed;

/**
 * The class descriptor of remote elements ({@link RemoteElement}).
 */
public class RemoteElementType extends ContextAccess implements ElementType {

   public static final RemoteElementType INSTANCE = new RemoteElementType();

   private RemoteElementType() {
      super("remote_element", 6002);
   }

   @Override
   public Class getInstanceClass() {
      return RemoteElement.class;
   }
}
