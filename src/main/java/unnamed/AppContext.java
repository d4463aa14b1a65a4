package unnamed;

/** The assertion helper {@link Checks} under another name. */
public class AppContext extends Checks
{
   /** The product's name, as the files it writes name their generator. */
   public static String getApplicationName()
   {
      return com.drarovan.flt.app.Application.PRODUCT_NAME;
   }

   /** Shows the user the localized error message of the key, formatted with the arguments. */
   public static void showError(final String key, final Object[] args)
   {
      com.drarovan.flt.app.Application.showError(key, args);
   }
}
