package unnamed;

import com.drarovan.base.geom.IntRectangle;

/** The dirty regions of a window; a new region asks the window for a frame. */
public class WindowDirtyListener extends DirtyRegionTracker
{
   private final AbstractTopLevelWindow window;

   public WindowDirtyListener(final AbstractTopLevelWindow window)
   {
      this.window = window;
   }

   @Override
   public void add(final IntRectangle area)
   {
      final boolean first = !hasRegions();
      super.add(area);
      if (first && hasRegions())
         window.onDamaged();
   }
}
