package unnamed;

/** A fill of a colour at an opacity, painted behind a panel's content. */
public final class TranslucentFill
{
   private final PaintColor color;
   private final float opacity;

   public TranslucentFill(final PaintColor color, final float opacity)
   {
      assert Checks.check(opacity >= 0f && opacity <= 1f);
      this.color = java.util.Objects.requireNonNull(color);
      this.opacity = opacity;
   }

   /** The colour painted: the colour at the opacity. */
   public PaintColor getPaint()
   {
      return color.withAlpha(color.getAlpha() * opacity);
   }
}
