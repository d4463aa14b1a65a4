package unnamed;

/** Which operating system the program runs on (as {@link OperatingSystem} tells). */
public final class OsCheck
{
   private OsCheck()
   {
   }

   public static boolean isWindows()
   {
      return OperatingSystem.isWindows();
   }
}
