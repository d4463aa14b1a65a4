package unnamed;

/** A library resource file could not be read. */
public class ResourceReadException extends Exception {
   public ResourceReadException(final String message) {
      super(message);
   }

   public ResourceReadException(final Throwable cause) {
      super(cause.getMessage(), cause);
   }
}
