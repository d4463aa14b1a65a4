package unnamed;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/** Paints the windows of a content root: the regions each shows, and the widgets that ask for every frame. */
public class ContentPainter
{
   private final Map<AbstractTopLevelWindow, List> visibleRegions = new IdentityHashMap<>();
   private final List<FrameRequest> frameRequests = new ArrayList<>();

   public void setVisibleRegions(final AbstractTopLevelWindow window, final List children)
   {
      if (children.isEmpty())
         visibleRegions.remove(window);
      else
         visibleRegions.put(window, new ArrayList(children));
   }

   public void addFrameRequest(final FrameRequest request)
   {
      frameRequests.add(request);
   }

   public void removeFrameRequest(final FrameRequest request)
   {
      frameRequests.remove(request);
   }

   /** Marks the area of every animated widget dirty, so the next frame paints it. */
   public void requestFrames()
   {
      for (final FrameRequest request : new ArrayList<>(frameRequests))
         request.getWindow().invalidate();
   }
}
