package unnamed;

import com.drarovan.base.geom.IntRectangle;

/** A window paints: the area painted, in window pixels. */
public class PaintEvent
{
   private final AbstractTopLevelWindow window;
   private final IntRectangle area;

   public PaintEvent(final AbstractTopLevelWindow window, final IntRectangle area)
   {
      this.window = window;
      this.area = area;
   }
}
