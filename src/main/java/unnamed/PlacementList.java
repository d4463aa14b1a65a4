/*
 * Keeps a content root's placements in the order they were added, and links each one back to this
 * list when it is added. A placement can be looked up by its native window or by how much of a
 * rectangle it covers.
 */
package unnamed;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.windowing_system.Monitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The placements of a content root, one per screen; the first is the main one. */
public class PlacementList
{
   private final List<ViewportState> placements = new ArrayList<>();

   public void add(final ViewportState placement)
   {
      placements.add(placement);
      placement.setScreenGroup(this);
   }

   public int size()
   {
      return placements.size();
   }

   public int getCount()
   {
      return placements.size();
   }

   public ViewportState get(final int index)
   {
      return placements.get(index);
   }

   public List<ViewportState> getAll()
   {
      return Collections.unmodifiableList(placements);
   }

   public List<ViewportState> getScreens()
   {
      return getAll();
   }

   public ViewportState findByScreen(final Monitor screen)
   {
      // The window is compared by identity, so only the same window object matches. The method
      // returns null when no placement has that window.
      for (final ViewportState placement : placements)
         if (placement.getNativeWindow() == screen)
            return placement;
      return null;
   }

   /** The placement that holds the most of the rectangle (the first when none holds any of it). */
   public ViewportState find(final IntRectangle rect)
   {
      // With no placements the result is null. Otherwise the first placement is the fallback.
      ViewportState best = placements.isEmpty() ? null : placements.get(0);
      // Starting at -1 lets the first placement win even when it covers nothing. A later placement
      // replaces it only with a strictly larger area, so ties keep the earlier one.
      long bestArea = -1;
      for (final ViewportState placement : placements)
      {
         final IntRectangle overlap = placement.getNativeWindow().getBounds().intersection(rect);
         // For example, overlaps of 800x600 and 200x600 give 480000 and 120000, so the first
         // placement wins.
         final long area = overlap.getWidth() * overlap.getHeight();
         if (area > bestArea)
         {
            best = placement;
            bestArea = area;
         }
      }
      return best;
   }

   public ViewportState findAt(final int x, final int y, final int width, final int height)
   {
      // Wraps the four values in a rectangle and uses the same best-overlap search.
      return find(new IntRectangle(x, y, width, height));
   }
}
