package unnamed;

/**
 * A word that tags library files whose names contain it: the pattern looked for (lower case; with a space it is
 * looked for in the whole text, else in each word) and the tag it gives.
 */
public final class MetadataKeyword
{
   public MetadataKeyword(final String pattern, final String label)
   {
      assert Checks.check(pattern != null && !pattern.isEmpty());
      assert Checks.check(label != null && !label.isEmpty());
      this.pattern = pattern;
      this.label = label;
   }

   public String getPattern()
   {
      return pattern;
   }

   public String getLabel()
   {
      return label;
   }

   @Override
   public String toString()
   {
      return pattern + " -> " + label;
   }

   private final String pattern;
   private final String label;
}
