package unnamed;

/**
 * An audio loop (a sliced sample) as the document that is saved to the library: its name, the library fields that
 * the save dialog fills in (category, creator, tags, description), the path it is written to, and its metadata (the
 * library source it came from).
 */
public class AudioLoopDocument extends Sample
{
   private String name = "";
   private String category = "";
   private String creator = "";
   private String tags = "";
   private String description = "";
   private String path;
   private final Metadata metadata = new Metadata();

   public AudioLoopDocument()
   {
   }

   /** The metadata of an audio loop: the id of the library source it was taken from ({@code null} if none). */
   public static final class Metadata
   {
      public String getSourceId()
      {
         return null;
      }
   }

   public String getName()
   {
      return name;
   }

   public void setName(final String name)
   {
      this.name = name == null ? "" : name;
   }

   public String getCategory()
   {
      return category;
   }

   public void setCategory(final String category)
   {
      assert Invariants.check(category != null);
      this.category = category;
   }

   public String getCreator()
   {
      return creator;
   }

   public void setCreator(final String creator)
   {
      this.creator = creator == null ? "" : creator;
   }

   /** The tags, as text separated by commas. */
   public String getTags()
   {
      return tags;
   }

   public void setTags(final String tags)
   {
      this.tags = tags == null ? "" : tags;
   }

   public String getDescription()
   {
      return description;
   }

   public void setDescription(final String description)
   {
      this.description = description == null ? "" : description;
   }

   public void setPath(final String path)
   {
      this.path = path;
   }

   public Metadata getMetadata()
   {
      return metadata;
   }
}
