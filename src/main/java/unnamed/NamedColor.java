package unnamed;

/** A colour with a name (a role of a palette, or a colour mixed for a value). */
public final class NamedColor
{
   private final String name;
   private final PaintColor color;

   private NamedColor(final String name, final PaintColor color)
   {
      this.name = java.util.Objects.requireNonNull(name);
      this.color = java.util.Objects.requireNonNull(color);
   }

   public static NamedColor of(final String name, final PaintColor color)
   {
      return new NamedColor(name, color);
   }

   public String getName()
   {
      return name;
   }

   /** The colour as the widget paints it: dimmed while the widget is disabled. */
   public PaintColor resolve(final ChildWindow widget)
   {
      return widget == null || widget.isEnabled() ? color : color.blend(PaintColor.NEUTRAL, 0.5f);
   }
}
