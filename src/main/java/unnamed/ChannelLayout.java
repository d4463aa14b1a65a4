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

   public int getChannelCount()
   {
      return channelCount;
   }

   /** The layout with the given number of channels (more than two are shown as pairs, so as stereo). */
   public static ChannelLayout forChannelCount(final int count)
   {
      assert Assertions4.check(count > 0);
      return count == 1 ? MONO : STEREO;
   }
}
