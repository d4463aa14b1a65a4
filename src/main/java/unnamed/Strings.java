package unnamed;

/** The localized texts of the sample editors, by key (see {@link Messages}). */
public final class Strings
{
   private Strings()
   {
   }

   public static String localize(final String key)
   {
      return Messages.get(key);
   }
}
