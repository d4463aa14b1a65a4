package unnamed;

import java.util.Locale;

/** The operating system families the program runs on. */
public enum OsType
{
   WINDOWS,
   MAC,
   LINUX,
   OTHER;

   private static final OsType current = detect(System.getProperty("os.name", ""));

   static OsType detect(final String osName)
   {
      final String name = osName.toLowerCase(Locale.ROOT);
      if(name.startsWith("windows"))
         return WINDOWS;
      if(name.startsWith("mac") || name.startsWith("darwin"))
         return MAC;
      if(name.startsWith("linux"))
         return LINUX;
      return OTHER;
   }

   /** The family of the system this program runs on. */
   public static OsType getType()
   {
      return current;
   }
}
