package unnamed;

/** The localized texts of the sampler panels, by key (see {@link Messages}). */
public final class Localization
{
   private Localization()
   {
   }

   public static String lookup(final String key)
   {
      return Messages.get(key);
   }
}
