package unnamed;

/**
 * The name under which changes to a model list (a browser filter list) appear in the undo history; a list is set up
 * and loaded with it.
 */
public final class UndoStateName
{
   public UndoStateName(final String name)
   {
      assert Checks.check(name != null && !name.isEmpty());
      this.name = name;
   }

   public String getName()
   {
      return name;
   }

   @Override
   public boolean equals(final Object other)
   {
      return other instanceof UndoStateName o && o.name.equals(name);
   }

   @Override
   public int hashCode()
   {
      return name.hashCode();
   }

   @Override
   public String toString()
   {
      return name;
   }

   private final String name;
}
