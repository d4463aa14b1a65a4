package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.ramona.core.ModelObject;

/**
 * An automation clip as the library keeps it: its name, creator, description and tags, and the clip it is linked to
 * when it is an alias of another (null otherwise).
 */
public class AutomationClip extends ModelObject
{
   private String name = "";
   private String creator = "";
   private String description = "";
   private final List<String> tags = new ArrayList<>();

   public String getName()
   {
      return name;
   }

   protected void setNameValue(final String name)
   {
      this.name = name == null ? "" : name;
   }

   public String getCreator()
   {
      return creator;
   }

   protected void setCreatorValue(final String creator)
   {
      this.creator = creator == null ? "" : creator;
   }

   public String getDescription()
   {
      return description;
   }

   protected void setDescriptionValue(final String description)
   {
      this.description = description == null ? "" : description;
   }

   /** The clip's tags (what the library lists it under). */
   public List<String> getAutomation()
   {
      return Collections.unmodifiableList(tags);
   }

   /** Sets the tags from their text (separated by commas). */
   protected void setTagsText(final String text)
   {
      tags.clear();
      if (text == null)
         return;
      for (final String tag : text.split(","))
      {
         final String trimmed = tag.strip();
         if (!trimmed.isEmpty() && !tags.contains(trimmed))
            tags.add(trimmed);
      }
   }

   /** The clip this one is an alias of, or null. */
   public AutomationClip getLinkedClip()
   {
      return null;
   }
}
