package unnamed;

/** The icons of one kind of item, by name and size: a small one for lists and a large one for tiles. */
public final class IconSet
{
   public IconSet(final String name)
   {
      // The name is also what toString gives back.
      this.name = name;
   }

   public String getName()
   {
      return name;
   }

   @Override
   public String toString()
   {
      return name;
   }

   private final String name;
}
