package unnamed;

/** The bundles (message sources, by name) that the texts of tasks are looked up in. */
public final class LocalizationKeys
{
   private LocalizationKeys()
   {
   }

   /** The texts of the import of impulse responses: the application's bundle. */
   public static final String importImpulseFiles = AssertUtil.localizationBundle;
}
