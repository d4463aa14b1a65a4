package unnamed;

/** Kinds of edits of clips and time selections, with their undo labels. */
public enum EditKind
{
   STRETCH("Stretch"),
   DUPLICATE_RANGE("Duplicate Range");

   EditKind(final String label)
   {
      this.label = label;
   }

   public String getLabel()
   {
      return label;
   }

   private final String label;
}
