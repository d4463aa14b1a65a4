package unnamed;

/** The assertion helper {@link Checks} under another name. */
public class AppContext extends Checks
{
   /** The product's name, as the files it writes name their generator. */
   public static String getApplicationName()
   {
      return APPLICATION_NAME;
   }

   /** Shows the user the localized error message of the key, formatted with the arguments. */
   public static void showError(final String key, final Object[] args)
   {
      Notifications.showError(null, key, args);
   }

   /** The product's texts in the user's language. */
   public static final Localizer STRINGS = Localizer.getInstance();

   /** The product's name (as {@code com.drarovan.flt.app.Application.PRODUCT_NAME}). */
   private static final String APPLICATION_NAME = "Drarovan Studio";
}
