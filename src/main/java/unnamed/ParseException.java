package unnamed;

/** Text that could not be parsed, with the offset where parsing failed. */
public class ParseException extends Exception
{
   private final int offset;

   /**
    * The offset is the position in the text where parsing failed.
    */
   public ParseException(final int offset, final String message)
   {
      super(message);
      this.offset = offset;
   }
}
