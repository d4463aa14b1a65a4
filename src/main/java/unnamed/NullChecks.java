package unnamed;

/** Checks for null values in arrays and collections (for assertions). */
public final class NullChecks
{
   private NullChecks()
   {
   }

   /** Whether one of the elements is null (false for a null or empty array). */
   public static boolean hasNullElement(final Object[] elements)
   {
      if (elements == null)
         return false;
      for (final Object element : elements)
         if (element == null)
            return true;
      return false;
   }

   public static boolean hasNullElement(final Iterable<?> elements)
   {
      if (elements == null)
         return false;
      for (final Object element : elements)
         if (element == null)
            return true;
      return false;
   }
}
