package unnamed;

/** What kind of content a list of events, a clip or a browser item holds. */
public enum ContentType
{
   NOTES,
   AUDIO,
   /** Audio loops of the library (sliced, tempo-matched audio files). */
   AUDIOLOOP,
   AUTOMATION,
   PRESETS;

   public boolean isAudio()
   {
      // Loops hold audio too, so they count as audio.
      return this == AUDIO || this == AUDIOLOOP;
   }
}
