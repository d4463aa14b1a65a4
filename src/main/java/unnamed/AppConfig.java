package unnamed;

import java.io.File;

import com.drarovan.flt.app.Application;

/**
 * The program's fixed configuration: the acquisition policies of the bindings by their kind of target, and the
 * folders of the user's data that choosers open (the templates).
 */
public final class AppConfig
{
   /** A placeholder slot: yields to any other binding. */
   public static final AcquirePolicy PLACEHOLDER_POLICY = new AcquirePolicy("placeholder", false);
   public static final AcquirePolicy AUDIO_POLICY = new AcquirePolicy("audio", true);
   public static final AcquirePolicy INSTRUMENT_POLICY = new AcquirePolicy("instrument", true);
   public static final AcquirePolicy SAMPLER_POLICY = new AcquirePolicy("sampler", true);
   public static final AcquirePolicy WAVETABLE_POLICY = new AcquirePolicy("wavetable", true);
   public static final AcquirePolicy DEFAULT_POLICY = new AcquirePolicy("default", false);

   /** The project templates: project files in "Templates" in the user's data folder. */
   public static final DataFolder TEMPLATES = new DataFolder("Templates", DocumentType.DRAROVAN_PROJECT.getExtension());

   private AppConfig()
   {
   }

   /** A folder in the user's data folder (resolved when used) and the extension of the files it holds. */
   public static final class DataFolder
   {
      private final String name;
      private final String extension;

      DataFolder(final String name, final String extension)
      {
         this.name = name;
         this.extension = extension;
      }

      public File getDirectory()
      {
         return new File(Application.getInstance().getUserDataDirectory(), name);
      }

      public String getExtension()
      {
         return extension;
      }

      /** A chooser over the folder's files. */
      public FileChooser createFileChooser()
      {
         return FileChooser.forExtensions(getDirectory(), extension);
      }
   }
}
