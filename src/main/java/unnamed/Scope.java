package unnamed;

/** Where a view's selection and edits reach: the object whose content it works in (null: the whole document). */
public final class Scope
{
   private final Object key;

   public Scope(final Object key)
   {
      this.key = key;
   }

   public Object getKey()
   {
      return key;
   }
}
