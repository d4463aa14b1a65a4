package unnamed;

/** Turns an exception into a short text fit for a message shown to the user. */
public final class ThrowableFormatter
{
   private ThrowableFormatter()
   {
   }

   public static String format(final Throwable t)
   {
      Throwable cause = t;
      while(cause.getMessage() == null && cause.getCause() != null && cause.getCause() != cause)
         cause = cause.getCause();
      final String message = cause.getLocalizedMessage();
      if(message == null || message.isBlank())
         return cause.getClass().getSimpleName();
      return message;
   }
}
