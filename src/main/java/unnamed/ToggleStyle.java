package unnamed;

/** How a toggle button paints: the colours of its off and on states. */
public record ToggleStyle(ColorStyle off, ColorStyle on)
{
   public ToggleStyle
   {
      assert Checks.check(off != null && on != null);
   }
}
