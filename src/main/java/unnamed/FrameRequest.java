package unnamed;

import com.drarovan.base.geom.IntRectangle;

/** A widget that wants to be painted every frame (an animation): the window keeps its area up to date. */
public class FrameRequest
{
   private final ChildWindow window;
   private IntRectangle area;

   public FrameRequest(final ChildWindow window)
   {
      this.window = window;
   }

   public ChildWindow getWindow()
   {
      return window;
   }

   public void setArea(final IntRectangle area)
   {
      this.area = area;
   }
}
