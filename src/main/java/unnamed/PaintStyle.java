package unnamed;

/** How a painter draws an element: fill and outline colours, outline width and opacity. */
public final class PaintStyle
{
   private static final PaintStyle DEFAULTS = new PaintStyle(null, null, 1.0, 1.0);

   private final PaintColor fill;
   private final PaintColor outline;
   private final double lineWidth;
   private final double opacity;

   public PaintStyle(final PaintColor fill, final PaintColor outline, final double lineWidth, final double opacity)
   {
      this.fill = fill;
      this.outline = outline;
      this.lineWidth = lineWidth;
      this.opacity = opacity;
   }

   /** The style that leaves everything to the painter (its own colours, a one pixel line, opaque). */
   public static PaintStyle defaults()
   {
      return DEFAULTS;
   }

   /** The fill colour, or the painter's when the style sets none. */
   public PaintColor fillOr(final PaintColor painterColor)
   {
      return fill != null ? fill.withAlpha(fill.getAlpha() * opacity) : painterColor.withAlpha(painterColor.getAlpha() * opacity);
   }

   public PaintColor outlineOr(final PaintColor painterColor)
   {
      return outline != null ? outline.withAlpha(outline.getAlpha() * opacity)
         : painterColor.withAlpha(painterColor.getAlpha() * opacity);
   }

   public double getLineWidth()
   {
      return lineWidth;
   }

   public double getOpacity()
   {
      return opacity;
   }
}
