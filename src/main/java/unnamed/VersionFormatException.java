package unnamed;

/** A text that is not a build version. */
public class VersionFormatException extends Exception
{
   /**
    * Thrown with a message for a text that is not a build version.
    */
   public VersionFormatException(final String message)
   {
      super(message);
   }
}
