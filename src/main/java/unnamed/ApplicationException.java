package unnamed;

/** An error of the application that is reported to the user. */
public class ApplicationException extends Exception
{
   public ApplicationException(final String message, final Throwable cause)
   {
      super(message, cause);
   }

   public ApplicationException(final String message)
   {
      super(message);
   }

   public ApplicationException(final Throwable cause)
   {
      super(cause);
   }
}
