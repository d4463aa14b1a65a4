package unnamed;

/**
 * A text already put into the user's language (from {@link ActionRegistry}), as a label of an item in a dropdown:
 * it shows as its text.
 */
public record TranslatedText(String text)
{
   public TranslatedText
   {
      assert Checks.check(text != null);
   }

   @Override
   public String toString()
   {
      return text;
   }
}
