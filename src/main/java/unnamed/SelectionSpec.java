package unnamed;

/** Who owns a selection (e.g. the clip editor) and whether the user chose its items explicitly. */
public class SelectionSpec
{
   public SelectionSpec(final Object owner, final boolean explicit)
   {
      this.owner = owner;
      this.explicit = explicit;
   }

   public Object getOwner()
   {
      return owner;
   }

   public boolean isExplicit()
   {
      return explicit;
   }

   private final Object owner;
   private final boolean explicit;
}
