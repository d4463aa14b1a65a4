package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The tags that a save dialog edits for a file (an audio loop, an automation clip): a list of words, read from and
 * written as text with the tags separated by commas.
 */
public class TagsParameter
{
   private final List<String> items = new ArrayList<>();

   public TagsParameter()
   {
   }

   /** The tags from a text with tags separated by commas (blank ones left out). */
   public void setItems(final String text)
   {
      items.clear();
      if (text == null)
         return;
      for (final String tag : text.split(","))
      {
         final String trimmed = tag.trim();
         if (!trimmed.isEmpty() && !items.contains(trimmed))
            items.add(trimmed);
      }
   }

   public void setItems(final Collection<String> tags)
   {
      setItems(String.join(",", tags));
   }

   /** The tags as text, separated by commas. */
   @Override
   public String toString()
   {
      return String.join(", ", items);
   }
}
