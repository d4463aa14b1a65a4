package unnamed;

/**
 * What a route of a track carries from its source to its destination.
 */
public enum RouteType {
   AUDIO_TO_AUDIO,
   NOTE_TO_INSTRUMENT,
   NOTE_TO_NOTE,
   AUDIO_TO_SIDECHAIN;

   /** Whether the route carries audio. */
   public boolean isAudio() {
      return this == AUDIO_TO_AUDIO || this == AUDIO_TO_SIDECHAIN;
   }
}
