package unnamed;

/** Where the lines of a text lie across the width they are given. */
public enum TextAlignment
{
   LEFT(0f),
   CENTER(0.5f),
   RIGHT(1f);

   private final float fraction;

   TextAlignment(final float fraction)
   {
      this.fraction = fraction;
   }

   /** The x of a line of the width inside the space: 0 at the left edge. */
   public double place(final double lineWidth, final double spaceWidth)
   {
      return Math.max(0, (spaceWidth - lineWidth) * fraction);
   }
}
