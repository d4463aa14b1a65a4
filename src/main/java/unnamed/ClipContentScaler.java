package unnamed;

/** Stretches the content of a clip to the zoom of an editor. */
public final class ClipContentScaler
{
   private ClipContentScaler()
   {
   }

   /**
    * Stretches the content by the editor's pixels per beat over the reference zoom ({@link #REFERENCE_PIXELS_PER_BEAT}):
    * content stretched at the reference zoom keeps its length.
    */
   public static void scale(final ClipContent content, final double pixelsPerBeat)
   {
      assert Checks.check(pixelsPerBeat > 0.0);
      // Content that is not a MutableClip is left unchanged. At 64 pixels per beat the factor is
      // 64 / 32 = 2.
      if (content instanceof MutableClip clip)
         clip.scale(pixelsPerBeat / REFERENCE_PIXELS_PER_BEAT);
   }

   public static final double REFERENCE_PIXELS_PER_BEAT = 32.0;
}
