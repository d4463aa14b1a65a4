package unnamed;

/**
 * A remote element ({@code remote_element}); the class that {@link RemoteElementType} creates.
 */
public class RemoteElement extends AbstractRemoteElement {

   protected RemoteElement() {
      init();
   }

   public static RemoteElement create() {
      return (RemoteElement) RemoteElementType.INSTANCE.create();
   }
}
