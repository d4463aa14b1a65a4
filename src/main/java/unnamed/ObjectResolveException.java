package unnamed;

/**
 * Thrown when an object reference of a change stream cannot be resolved.
 */
public class ObjectResolveException extends Exception {

   public ObjectResolveException(final String message) {
      super(message);
   }
}
