package unnamed;

/**
 * What an interaction under the pointer (a drag) does, as the window shows it: the description of the insertion
 * (JSON text made by the insertion point, or null) and the name of the data that is dragged.
 */
public record InteractionDescription(String text, String subject)
{
   @Override
   public String toString()
   {
      return subject + (text != null ? ": " + text : "");
   }
}
