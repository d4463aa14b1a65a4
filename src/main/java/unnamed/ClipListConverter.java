package unnamed;

/**
 * Turns a selection of clips into a batch of clips handed to a callback: it makes the handlers
 * ({@link ClipListHandler}) that do so for a selection.
 */
public class ClipListConverter
{
   public ClipListConverter()
   {
   }
}
