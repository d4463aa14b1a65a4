package unnamed;

/** The colour of one role in a theme, for a widget that is enabled and one that is not. */
public final class StateColors
{
   private final PaintColor enabled;
   private final PaintColor disabled;

   public StateColors(final PaintColor enabled)
   {
      this(enabled, enabled.blend(PaintColor.NEUTRAL, 0.5f));
   }

   public StateColors(final PaintColor enabled, final PaintColor disabled)
   {
      this.enabled = java.util.Objects.requireNonNull(enabled);
      this.disabled = java.util.Objects.requireNonNull(disabled);
   }

   public PaintColor colorFor(final StyledComponent component)
   {
      return component == null || component.isEnabled() ? enabled : disabled;
   }
}
