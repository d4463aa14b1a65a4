package unnamed;

/**
 * Receives the localization key of a description (a task's, a conversion's) and the bundle (message source or its
 * name) the key belongs to. {@link Text} turns what it receives into the localized text.
 */
public interface LocalizationVisitor
{
   void visitLocalizationKey(Object bundle, String key);

   /** Collects the key and gives the localized text, with the parameters of the description. */
   final class Text implements LocalizationVisitor
   {
      @Override
      public void visitLocalizationKey(final Object bundle, final String key)
      {
         assert Checks.check(key != null);
         this.bundle = bundle;
         this.key = key;
      }

      public Object getBundle()
      {
         return bundle;
      }

      public String getKey()
      {
         return key;
      }

      /** The localized text; null when no key was received. */
      public String getText(final Object... parameters)
      {
         return key == null ? null : Localizer.localize(bundle, key, parameters);
      }

      private Object bundle;
      private String key;
   }
}
