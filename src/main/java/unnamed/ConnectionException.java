package unnamed;

/** The required connections of a component network can't be made without a feedback cycle; the changes were undone. */
public class ConnectionException extends Exception {
   public ConnectionException() {
      super("The connections would create a feedback cycle");
   }

   public ConnectionException(final String message) {
      super(message);
   }
}
