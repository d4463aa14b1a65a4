package unnamed;

/**
 * Inserts and moves a point of a clip's automation. Times are clip-local; when the point is to stay within the
 * clip, it is kept between the clip start (0) and the clip's length.
 */
public class ClipAutomationOperation extends ValueEventInsertion
{
   private final LabelledItem clip;
   private final int loopIteration;
   private final double clipLength;
   private final boolean keepInClip;

   public ClipAutomationOperation(final Listable events, final double time, final double value, final boolean hold,
      final LabelledItem clip, final int loopIteration, final double clipLength, final boolean keepInClip)
   {
      super(events, keepInClip ? ClampUtil.clamp(time, 0.0, clipLength) : time, value, hold,
         keepInClip ? 0.0 : Double.NEGATIVE_INFINITY);
      assert Checks.check(clipLength >= 0.0);
      this.clip = clip;
      this.loopIteration = loopIteration;
      this.clipLength = clipLength;
      this.keepInClip = keepInClip;
   }

   @Override
   public void setTime(final double time)
   {
      super.setTime(keepInClip ? Math.min(time, clipLength) : time);
   }
}
