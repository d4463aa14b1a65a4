package unnamed;

/** Short texts for errors as they are shown in logs: the kind of error and its message. */
public final class ErrorText
{
   private ErrorText()
   {
   }

   /** The error's message, or its class name where it has none; with the message of its cause where it differs. */
   public static String describe(final Throwable error)
   {
      if(error == null)
         return "no error";
      final String message = error.getMessage();
      final String text = message == null || message.isEmpty() ? error.getClass().getSimpleName()
         : error.getClass().getSimpleName() + ": " + message;
      final Throwable cause = error.getCause();
      if(cause != null && cause != error && (message == null || !message.contains(String.valueOf(cause.getMessage()))))
         return text + " (" + describe(cause) + ")";
      return text;
   }
}
