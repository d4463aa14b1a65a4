package unnamed;

/** A preview of an insertion could not be shown (the target refused it). */
public class PreviewException extends Exception
{
   public PreviewException(final String message)
   {
      super(message);
   }

   public PreviewException(final String message, final Throwable cause)
   {
      super(message, cause);
   }
}
