package unnamed;

/** The saved form of a single sample's document: who made it and its category. */
public class SampleSnapshot extends DocumentSnapshot
{
   private final String creator;
   private final String category;

   public SampleSnapshot(final String creator, final String category)
   {
      this.creator = creator;
      this.category = category;
   }

   public String getCreator()
   {
      return creator;
   }

   public String getCategory()
   {
      return category;
   }
}
