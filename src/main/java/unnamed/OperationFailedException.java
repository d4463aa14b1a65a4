package unnamed;

/** An edit of clips could not be made (nothing was changed). */
public class OperationFailedException extends Exception
{
   public OperationFailedException()
   {
      super( "the operation could not be made" );
   }

   public OperationFailedException( final String message )
   {
      super( message );
   }
}
