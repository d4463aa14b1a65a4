package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The metadata of a library file: a text to search in, and tags (words separated by spaces). */
public class MetadataValue implements MetadataEntry
{
   public MetadataValue()
   {
   }

   /** The text, or null when none is set. */
   public String getText()
   {
      return text;
   }

   public void setText(final String text)
   {
      this.text = text;
   }

   /** Sets the tags from a text of words separated by spaces. */
   public void setTags(final String tags)
   {
      final List<String> words = new ArrayList<>();
      if (tags != null)
      {
         for (final String word : StringUtils.splitWords(tags, " ", true))
            words.add(word);
      }
      this.tags = words;
   }

   /** The tags, in the order they were set. */
   public List<String> getItems()
   {
      return Collections.unmodifiableList(tags);
   }

   @Override
   public String toString()
   {
      return "MetadataValue[text=" + text + ", tags=" + tags + "]";
   }

   private String text;
   private List<String> tags = new ArrayList<>();
}
