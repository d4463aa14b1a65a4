package unnamed;

/** Something cannot be renamed; the message says why. */
public class RenameException extends Exception
{
   public RenameException(final String message)
   {
      super(message);
   }
}
