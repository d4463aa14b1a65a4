package unnamed;

/**
 * A colour as a style names it (a role such as "label text"), with the colour it paints in.
 */
public class ColorStyle
{
   private final String role;
   private final PaintColor color;

   public ColorStyle(final String role, final PaintColor color)
   {
      assert Checks.check(role != null && color != null);
      this.role = role;
      this.color = color;
   }

   public PaintColor getColor()
   {
      return color;
   }

   /** The colour for the component: half transparent where the component is a disabled widget. */
   public PaintColor resolve(final Object component)
   {
      return component instanceof ChildWindow widget && !widget.isEnabledInTree() ? color.withAlpha(0.5f) : color;
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof ColorStyle c && c.role.equals(role) && c.color.equals(color);
   }

   @Override
   public int hashCode()
   {
      return role.hashCode() * 31 + color.hashCode();
   }

   @Override
   public String toString()
   {
      return role + "=" + color;
   }
}
