package unnamed;

/** The bounce of a clip of a timeline ({@link ChannelStripItem}): renders the clip's span of the timeline. */
public class StripClip extends SampleClip
{
   public StripClip( final ChannelStripItem clip, final Timeline timeline )
   {
      super( timeline, clip.getPosition(), lengthOf( clip.getRange() ), createTargetFile( clip.getIdentifier() ) );
      this.clip = clip;
   }

   private static double lengthOf( final TimeRange range )
   {
      return range.isLengthFixed() ? range.getFixedLength( 1 ) : range.getLength();
   }

   private final ChannelStripItem clip;
}
