package unnamed;

/** The audio of a clip with its onsets and its beat markers: what warping to the onsets works on. */
public interface OnsetSampleClip
{
   /** The onsets of the audio. */
   OnsetTimeline getOnsets();

   /** The beat markers that map the audio's time to beats. */
   BeatMarkerLane getBeatMarkers();

   /** Whether the audio plays backwards. */
   boolean isReversed();

   /** Finds the onsets of the audio (in the background) when it has none yet. */
   void startAnalysis();
}
