package unnamed;

/** The user's settings for the analysis of audio: whether onsets are detected in new audio. */
public final class AnalysisSettings
{
   private static final AnalysisSettings INSTANCE = new AnalysisSettings();

   public static AnalysisSettings get()
   {
      return INSTANCE;
   }

   private AnalysisSettings()
   {
   }

   public boolean isDetectionEnabled()
   {
      return true;
   }
}
