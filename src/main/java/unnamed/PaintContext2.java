package unnamed;

import com.drarovan.base.geom.IntRectangle;

/** What a window paints in a frame: the window, and the area (null: the regions its damage names). */
public class PaintContext2 implements com.drarovan.graphics.DrawCommand
{
   private final AbstractTopLevelWindow window;
   private final IntRectangle area;

   public PaintContext2(final AbstractTopLevelWindow window)
   {
      this(window, null);
   }

   protected PaintContext2(final AbstractTopLevelWindow window, final IntRectangle area)
   {
      this.window = window;
      this.area = area;
   }

   /** The area painted, or null when the window's damaged regions are. */
   @Override
   public IntRectangle getArea()
   {
      return area;
   }
}
