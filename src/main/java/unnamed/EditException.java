package unnamed;

/** An edit of clips or tracks could not be made (nothing was changed). */
public class EditException extends Exception
{
   public EditException()
   {
      super( "the edit could not be made" );
   }

   public EditException( final String message )
   {
      super( message );
   }
}
