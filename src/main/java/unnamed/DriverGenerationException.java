package unnamed;

/**
 * Writing the files of a new controller extension project failed.
 */
public class DriverGenerationException extends Exception {

   public DriverGenerationException(final String message) {
      super(message);
   }

   public DriverGenerationException(final String message, final Throwable cause) {
      super(message, cause);
   }
}
