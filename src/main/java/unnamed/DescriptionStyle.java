package unnamed;

/**
 * How an insertion point describes an insertion of data into it (for the hint that a drag shows): the style's name
 * goes into the description; see {@link DescriptionStyles}.
 */
public final class DescriptionStyle
{
   public DescriptionStyle(final String name)
   {
      assert Checks.check(name != null && !name.isEmpty());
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
