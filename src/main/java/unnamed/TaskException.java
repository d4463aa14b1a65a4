package unnamed;

/** A task of the user (an insertion, a paste) could not be done. */
public class TaskException extends Exception
{
   public TaskException(final String message)
   {
      super(message);
   }

   public TaskException(final String message, final Throwable cause)
   {
      super(message, cause);
   }
}
