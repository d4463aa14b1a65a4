package unnamed;

import java.io.File;

/**
 * Where the application runs from: its installation directory (the setting "drarovan.home", else the working
 * directory) and whether it is a release build (the setting "drarovan.release"), which e.g. decides whether shader
 * sources are reloaded when they change.
 */
public final class AppEnvironment
{
   private static final AppEnvironment INSTANCE = new AppEnvironment();

   private AppEnvironment()
   {
   }

   public static AppEnvironment getInstance()
   {
      return INSTANCE;
   }

   public File getInstallDirectory()
   {
      return new File(System.getProperty("drarovan.home", System.getProperty("user.dir")));
   }

   /** The library of shader sources: a directory, or (packed) the archive named like it with "-library". */
   public File getSkslLibraryLocation()
   {
      return new File(new File(getInstallDirectory(), "library"), "sksl");
   }

   public boolean isReleaseBuild()
   {
      return Boolean.getBoolean("drarovan.release");
   }
}
