package com.drarovan.flt.app;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActionRegistry;
import unnamed.Localizer;

/**
 * The application as its documents and views see it: product name and version, the user, the library folder, the
 * preferences, and the messages shown to the user. One instance per process (see {@link AppController}).
 */
public abstract class Application extends ActionRegistry
{
   public static final String PRODUCT_NAME = "Drarovan Studio";
   public static final String VERSION = "6.1";

   protected Application(final File userDataDirectory)
   {
      this.userDataDirectory = userDataDirectory;
      setDataDir(userDataDirectory);
      this.preferences = new Preferences(new File(userDataDirectory, "preferences.properties"));
   }

   public static Application getInstance()
   {
      return (Application) ActionRegistry.getInstance();
   }

   /** The look the user interface has now: the theme the widgets paint with. */
   public unnamed.Theme getTheme()
   {
      final com.drarovan.flt.widget.theme.Theme theme = com.drarovan.flt.widget.theme.ThemeProvider.getInstance().getTheme();
      return theme instanceof unnamed.Theme own ? own : new unnamed.Theme(theme.getFonts(), theme.getColors());
   }

   public String getProductName()
   {
      return PRODUCT_NAME;
   }

   public String getVersion()
   {
      return VERSION;
   }

   /**
    * The file of the program's build (its contents tell one build from another, e.g. for the analysis cache): the jar
    * it runs from, or, run from a class folder, the compiled class of its start in that folder.
    */
   public File getProgramFile()
   {
      File location;
      try
      {
         location = new File(Application.class.getProtectionDomain().getCodeSource().getLocation().toURI());
      }
      catch(URISyntaxException | SecurityException | NullPointerException e)
      {
         location = new File(System.getProperty("java.class.path").split(File.pathSeparator)[0]);
      }
      return location.isDirectory()
         ? new File(location, DrarovanStudioMain.class.getName().replace('.', File.separatorChar) + ".class")
         : location;
   }

   /** The name of the user running the program, the default creator of what they save. */
   public static String getUserName()
   {
      final String name = System.getProperty("user.name");
      return name == null ? "" : name;
   }

   public String getDefaultCreator()
   {
      final String creator = preferences.getString("default_creator", null);
      return creator != null ? creator : getUserName();
   }

   /** The tags known for audio loops and samples: those in the preference "audio_tags" (separated by commas). */
   public unnamed.TagProvider getAudioTagProvider()
   {
      return () -> {
         final java.util.List<String> tags = new java.util.ArrayList<>();
         for (final String tag : preferences.getString("audio_tags", "").split(","))
            if (!tag.isBlank() && !tags.contains(tag.strip()))
               tags.add(tag.strip());
         return tags;
      };
   }

   /** The tags known for automation clips: those in the preference "automation_tags" (separated by commas). */
   public unnamed.TagProvider getAutomationTagProvider()
   {
      return () -> {
         final java.util.List<String> tags = new java.util.ArrayList<>();
         for (final String tag : preferences.getString("automation_tags", "").split(","))
            if (!tag.isBlank() && !tags.contains(tag.strip()))
               tags.add(tag.strip());
         return tags;
      };
   }

   public File getUserDataDirectory()
   {
      return userDataDirectory;
   }

   /** The folder of the user's library: the preference "library_directory", else "Library" in the data folder. */
   public File getLibraryDirectory()
   {
      final String dir = preferences.getString("library_directory", null);
      return dir != null ? new File(dir) : new File(userDataDirectory, "Library");
   }

   /** True when the user's library can take new files from the caller. */
   public boolean isLibraryAvailable(final Object requester)
   {
      final File dir = getLibraryDirectory();
      return dir.isDirectory() ? dir.canWrite() : dir.mkdirs();
   }

   public Preferences getPreferences()
   {
      return preferences;
   }

   /** The features of the program that the preferences switch on and off. */
   public Features getFeatures()
   {
      if (features == null)
         features = new Features(preferences);
      return features;
   }

   private Features features;

   /** The user's selections, one of each kind. */
   public Selections getSelections()
   {
      return selections;
   }

   /** The user's licence while it is valid (as the licence server last told it), else null. */
   public unnamed.License getLicense()
   {
      final LicenseState state = AppServices.instance().licenseState();
      return state.isValid() ? new unnamed.License(state) : null;
   }

   /**
    * Makes the tracks the selected ones; the focused item's container, the group, is where the selection is made.
    * The callback, if any, gets the tracks once they are selected.
    */
   public void selectTracks(final unnamed.TrackNode group, final List<? extends unnamed.TrackNode> tracks,
                            final java.util.function.Consumer<List<? extends unnamed.TrackNode>> done)
   {
      assert unnamed.Checks.check(tracks != null);
      selections.getTrackSelection().set(tracks);
      if (done != null)
         done.accept(tracks);
   }

   // --- messages to the user ---

   /** Shows the localized message of the key, formatted with the arguments. */
   public static void showError(final String key, final Object[] args)
   {
      getInstance().showMessage(null, key, args);
   }

   public void showError(final Object owner, final String key, final String[] args)
   {
      showMessage(owner, key, args);
   }

   public void showMessage(final Object owner, final String key, final Object[] args)
   {
      final String text = Localizer.getInstance().localize(key, true, args == null ? new Object[0] : args.clone());
      addMessage(text);
   }

   /** Adds a text to the messages shown to the user; it is written to the application log (read by the agent). */
   public void addMessage(final String text)
   {
      synchronized(messages)
      {
         messages.add(text);
      }
      unnamed.Checks.log.info("[message] " + text);
   }

   /** The messages shown to the user so far, oldest first. */
   public List<String> getShownMessages()
   {
      synchronized(messages)
      {
         return Collections.unmodifiableList(new ArrayList<>(messages));
      }
   }

   private final File userDataDirectory;
   private final Preferences preferences;
   private final Selections selections = new Selections();
   private final List<String> messages = new ArrayList<>();
}
