package unnamed;

/** What the platform's windowing offers. */
public final class PlatformFlags
{
   private PlatformFlags()
   {
   }

   /** Whether windows are native windows placed by the system (not drawn inside one big surface). */
   public static boolean nativeWindowing()
   {
      return true;
   }
}
