package unnamed;

/** How the channels of a source are laid out: one channel, or a left/right pair. */
public enum ChannelLayout
{
   MONO(1),
   STEREO(2);

   private final int channelCount;

   ChannelLayout(final int channelCount)
   {
      this.channelCount = channelCount;
   }
}
