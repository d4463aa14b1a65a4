package unnamed;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The application's localized texts. Texts are looked up in the resource bundle {@code drarovan.strings} for the
 * current locale; a key that no bundle holds reads as the text its last segment spells ("open_file" -> "Open file"),
 * followed by the arguments it is given.
 */
public class Localizer extends LocalizedMessages
{
   public static final String BUNDLE_NAME = "drarovan.strings";

   private static final Localizer instance = new Localizer(Locale.getDefault());

   public Localizer(final Locale locale)
   {
      this.locale = locale;
      ResourceBundle found;
      try
      {
         found = ResourceBundle.getBundle(BUNDLE_NAME, locale);
      }
      catch(MissingResourceException e)
      {
         found = null;
      }
      this.bundle = found;
   }

   public static Localizer getInstance()
   {
      return instance;
   }

   /** The selection kind of copied devices. */
   public DocumentSelectionKind getDeviceSelectionKind()
   {
      return ClipboardContentKind.DEVICE.getSelectionKind();
   }

   /** The selection kind of copied device chains (layers, drum pads' chains). */
   public DocumentSelectionKind getItemSelectionKind()
   {
      return ClipboardContentKind.CHAIN.getSelectionKind();
   }

   public static String getString(final String key)
   {
      return instance.localize(key, true);
   }

   public static String get(final String key)
   {
      return instance.localize(key, true);
   }

   /** The text of the key (a dialog's title, say). */
   public static String create(final String key)
   {
      return instance.localize(key, true);
   }

   public static String translate(final String key)
   {
      return instance.localize(key, true);
   }

   public static String localize(final String key)
   {
      return instance.localize(key, true);
   }

   /** The text of the key, formatted with the arguments. */
   public String format(final String key, final Object... args)
   {
      return localize(key, true, args);
   }

   /** Looks the key up in the given message source (the default one when it is not a message source). */
   public static String localize(final Object source, final String key, final Object... args)
   {
      final MessageSource messages = source instanceof MessageSource ? (MessageSource) source : instance;
      return messages.localize(key, true, args);
   }

   @Override
   public Locale getLocale()
   {
      return locale;
   }

   @Override
   protected String findText(final String key, final Object[] args)
   {
      if(bundle != null && bundle.containsKey(key))
         return bundle.getString(key);
      // a message with no text of its own still shows what it was given (a file name, an error)
      final StringBuilder text = new StringBuilder(textFromKey(key));
      for(int i = 0; args != null && i < args.length; ++i)
         text.append(i == 0 ? ": {" : ", {").append(i).append('}');
      return text.toString();
   }

   /** Last segments of keys that say what kind of text the key is, not what it is about. */
   private static final java.util.Set<String> KIND_SEGMENTS = java.util.Set.of("name", "title", "text", "label",
      "tooltip", "description", "click");

   /**
    * The text a key spells: its last dot-separated segment that names something (not "name", "title"...),
    * underscores as spaces, without a trailing "button", first letter capitalized.
    */
   static String textFromKey(final String key)
   {
      final String[] segments = key.split("\\.");
      String last = "";
      for(int i = segments.length - 1; i >= 0; --i)
      {
         last = segments[i].replace('_', ' ').trim();
         if(!last.isEmpty() && (i == 0 || !KIND_SEGMENTS.contains(last)))
            break;
      }
      // a control's kind ends its key ("install_button"), not its text
      last = last.replaceFirst("(.) button$", "$1");
      if(last.isEmpty())
         return key;
      return Character.toUpperCase(last.charAt(0)) + last.substring(1);
   }

   private final Locale locale;
   private final ResourceBundle bundle;
}
