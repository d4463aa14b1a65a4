package unnamed;

/** How far the two ends of a slice's modulation handle lie from the top of the view (pixels). */
public final class HandleOffsets
{
   public final double offsetX;
   public final double offsetY;

   public HandleOffsets(final double startOffset, final double endOffset)
   {
      this.offsetX = startOffset;
      this.offsetY = endOffset;
   }
}
