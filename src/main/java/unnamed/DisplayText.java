package unnamed;

/** Text shown for a value. */
public interface DisplayText
{
   /** No text. */
   DisplayText EMPTY = new PlainDisplayText("");

   /**
    * The text shown for the value.
    */
   String getText();
}
