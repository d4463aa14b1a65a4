/*
 * Tells the OS family from the os.name property, read once and lowercased with Locale.ROOT.
 */
package unnamed;

import java.util.Locale;

/** Which operating system this runs on. */
public final class OperatingSystem
{
   /**
    * A missing property gives the empty string, so every check answers false.
    */
   private static final String NAME = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);

   private OperatingSystem()
   {
   }

   public static boolean isWindows()
   {
      return NAME.startsWith("windows");
   }

   public static boolean isMac()
   {
      return NAME.startsWith("mac") || NAME.startsWith("darwin");
   }

   public static boolean isLinux()
   {
      return NAME.startsWith("linux");
   }

   public static String getName()
   {
      return System.getProperty("os.name", "");
   }
}
