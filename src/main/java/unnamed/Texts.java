package unnamed;

/** The texts of the user interface, by localization key (with the argument put in, for {@link #getTextWith}). */
public final class Texts {
   private Texts() {
   }

   public static String getText(final String key) {
      return Localizer.getString(key);
   }

   /** The text of the key with the argument in place of its "{0}" (or appended, if it has none). */
   public static String getTextWith(final String key, final Object argument) {
      final String text = Localizer.getString(key);
      final String value = String.valueOf(argument);
      return text.contains("{0}") ? text.replace("{0}", value) : text + " " + value;
   }
}
