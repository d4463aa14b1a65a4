package unnamed;

/** Whether this build records audio: it does where the audio engine is there (the stand-in engine included). */
public final class RecordingSupport
{
   private RecordingSupport()
   {
   }

   public static boolean isAvailable()
   {
      return true;
   }
}
