package unnamed;

/** The styles in which insertion points describe insertions: the usual one, and one for data that is only copied. */
public final class DescriptionStyles
{
   private DescriptionStyles()
   {
   }

   public static final DescriptionStyle DEFAULT = new DescriptionStyle("default");

   /** For data that can only be copied (never moved): the description speaks of a copy. */
   public static final DescriptionStyle COPY_ONLY = new DescriptionStyle("copy_only");
}
