package unnamed;

import com.drarovan.base.geom.IntRectangle;

/** A frame of a window that paints one area as a whole. */
public class ViewBinding extends PaintContext2
{
   public ViewBinding(final AbstractTopLevelWindow window, final IntRectangle area)
   {
      super(window, area);
   }
}
