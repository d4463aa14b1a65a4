package unnamed;

/** The channel layout of a parameter or port: a control value, or an audio signal of 1, 2, 4 or 8 channels. */
public enum ParameterScale {
   SCALAR(1, false),
   MONO(1, true),
   STEREO(2, true),
   QUAD(4, true),
   OCTA(8, true);

   private final int channelCount;
   private final boolean audio;

   ParameterScale(final int channelCount, final boolean audio) {
      this.channelCount = channelCount;
      this.audio = audio;
   }

   public int getChannelCount() {
      return channelCount;
   }

   public boolean isAudio() {
      return audio;
   }
}
