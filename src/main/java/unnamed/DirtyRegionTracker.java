package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Point;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.graphics.Painter;

import java.util.ArrayList;
import java.util.List;

/** The regions of a window (window pixels) that must be painted again, and the painting of them. */
public class DirtyRegionTracker
{
   private final List<IntRectangle> regions = new ArrayList<>();

   public void add(final IntRectangle area)
   {
      if (area.isEmpty())
         return;
      for (final IntRectangle region : regions)
         if (region.intersection(area).equals(area))
            return;
      regions.add(new IntRectangle(area));
   }

   /** Adds an area given in the source widget's coordinates. */
   public void add(final ChildWindow source, final IntRectangle local)
   {
      final Point offset = source.getPositionInWindow();
      final IntRectangle area = new IntRectangle(local);
      area.translate(offset.getX(), offset.getY());
      add(area);
   }

   public boolean hasRegions()
   {
      return !regions.isEmpty();
   }

   public List<IntRectangle> getRegions()
   {
      return new ArrayList<>(regions);
   }

   public void reset()
   {
      regions.clear();
   }

   /**
    * Paints the dirty regions (or, for a full redraw, the whole window) through the painter, adds each painted region
    * to the list and forgets them.
    */
   public void collect(final AbstractTopLevelWindow window, final Painter painter, final List painted,
                       final boolean fullRedraw)
   {
      final IntRectangle whole = new IntRectangle(0, 0, window.getWidth(), window.getHeight());
      final List<IntRectangle> toPaint = fullRedraw ? List.of(whole) : getRegions();
      for (final IntRectangle dirty : toPaint)
      {
         final IntRectangle region = dirty.intersection(whole);
         if (region.isEmpty())
            continue;
         final GraphicsContext context = painter.begin(region);
         try
         {
            context.newPath();
            context.rectangle(region);
            context.clip();
            context.newPath();
            window.paintAll(context);
         }
         finally
         {
            painter.end();
         }
         painted.add(region);
      }
      painter.finish();
      reset();
   }
}
