package unnamed;

/** How a widget lies in the space its layout gives it. */
public enum WidgetAlignment
{
   /** As the layout places it (at the start). */
   DEFAULT(0f, false),
   /** Centered in its space, at its own size. */
   CENTER(0.5f, false),
   /** At the end of its space, at its own size. */
   END(1f, false),
   /** Stretched over all of its space. */
   FILL(0f, true);

   private final float align;
   private final boolean fill;

   WidgetAlignment(final float align, final boolean fill)
   {
      this.align = align;
      this.fill = fill;
   }

   /** Where the widget lies across its space: 0 at the start, 0.5 in the middle. */
   public float getAlign()
   {
      return align;
   }
}
