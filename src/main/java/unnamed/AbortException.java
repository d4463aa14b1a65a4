package unnamed;

/** The user (or the program) aborted the operation; not an error to report. */
public class AbortException extends Exception
{
   public AbortException()
   {
      super("Aborted");
   }

   public AbortException(final String message)
   {
      super(message);
   }
}
