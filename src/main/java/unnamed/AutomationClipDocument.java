package unnamed;

/**
 * An automation clip as the document that is saved to the library: the clip with its file, and the setters that the
 * save dialog fills it with.
 */
public class AutomationClipDocument extends AutomationClip
{
   private CursorData file;

   public void setName(final String name)
   {
      setNameValue(name);
   }

   public void setCreator(final String creator)
   {
      setCreatorValue(creator);
   }

   public void setDescription(final String description)
   {
      setDescriptionValue(description);
   }

   /** Sets the tags from their text (separated by commas). */
   public void setAutomation(final String tags)
   {
      setTagsText(tags);
   }

   public void setFile(final CursorData file)
   {
      this.file = file;
   }
}
