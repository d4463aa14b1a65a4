package unnamed;

/** What a document is loaded from: the name it was saved under. */
public class LoadContext
{
   private final String name;

   public LoadContext(final String name)
   {
      assert Checks.check(name != null);
      this.name = name;
   }

   public String getName()
   {
      return name;
   }
}
