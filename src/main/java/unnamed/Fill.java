package unnamed;

/** A colour style that areas are filled with (the background of a box). */
public class Fill extends ColorStyle
{
   public Fill(final String role, final PaintColor color)
   {
      super(role, color);
   }
}
