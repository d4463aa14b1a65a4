package unnamed;

/** Playback settings of a clip: where in its content playback starts (beats). */
public final class ClipSettings
{
   private double startOffset;

   public double getStartOffset()
   {
      return startOffset;
   }

   public void setStartOffset(final double startOffset)
   {
      this.startOffset = startOffset;
   }
}
