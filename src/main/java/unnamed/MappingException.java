package unnamed;

/** Thrown when a mapping of tracks (for a move or copy between tracks) cannot be made: it would map nothing. */
public class MappingException extends Exception
{
   public MappingException()
   {
      super("No tracks to map");
   }

   public MappingException(final String message)
   {
      super(message);
   }
}
