package unnamed;

/** The titles of the application's dialogs, each looked up under its localization key when asked for. */
public enum DialogTitles
{
   CONTROLLER_SCRIPT("controller_script_wizard.title");

   private final String key;

   DialogTitles(final String key)
   {
      this.key = key;
   }

   /** The title in the current language. */
   public String get()
   {
      return Localizer.getString(key);
   }
}
