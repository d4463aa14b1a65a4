package unnamed;

/** Thrown by an importer when the file it reads holds nothing it can import, or is damaged. */
public class ImporterException extends Exception
{
   public ImporterException(final String message)
   {
      super(message);
   }

   public ImporterException(final String message, final Throwable cause)
   {
      super(message, cause);
   }
}
