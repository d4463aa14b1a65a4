package unnamed;

import java.io.File;

/** How this copy of the program was installed. */
public final class InstallationInfo
{
   private InstallationInfo(final String type)
   {
      this.type = type;
   }

   public static InstallationInfo get()
   {
      return instance;
   }

   /** "flatpak", "msix", "jar" (run from a jar file) or "classes" (run from compiled classes, a developer's build). */
   public String getType()
   {
      return type;
   }

   private static InstallationInfo detect()
   {
      // The package checks come first; only when neither holds does the code source decide between
      // "jar" and "classes".
      if(Platform.isFlatpak())
         return new InstallationInfo("flatpak");
      if(com.drarovan.base.platform.WindowsPlatform.isMsixPackage())
         return new InstallationInfo("msix");
      final java.security.CodeSource source = InstallationInfo.class.getProtectionDomain().getCodeSource();
      // A jar location is a plain file, while a directory of classes is not.
      if(source != null && isFile(source.getLocation()))
         return new InstallationInfo("jar");
      return new InstallationInfo("classes");
   }

   private static boolean isFile(final java.net.URL location)
   {
      try
      {
         return new File(location.toURI()).isFile();
      }
      catch(final java.net.URISyntaxException | IllegalArgumentException e)
      {
         // A location that is not a valid URI (unescaped spaces, say) is tried by its raw path
         // instead.
         return new File(location.getPath()).isFile();
      }
   }

   /**
    * Detected once, when the class is first used.
    */
   private static final InstallationInfo instance = detect();

   private final String type;
}
