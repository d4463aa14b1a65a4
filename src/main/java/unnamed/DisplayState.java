package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * One paint event of a display: the windows painted in it, each with the regions (window pixels) that were painted;
 * the renderer is told when the paint has been rendered.
 */
public class DisplayState
{
   private final List<TopLevelWindowHandle> windows = new ArrayList<>();
   private final List<List> regions = new ArrayList<>();
   private boolean finished;

   /** Records that the window's regions were painted in this event. */
   public void paint(final TopLevelWindowHandle window, final List paintedRegions)
   {
      assert Assertions4.check(!finished);
      windows.add(window);
      regions.add(new ArrayList(paintedRegions));
   }

   public boolean hasContent()
   {
      return !windows.isEmpty();
   }

   /** Whether windows were painted in this event. */
   public boolean hasWindowStates()
   {
      return !windows.isEmpty();
   }

   /** Each painted window with its regions, in the order they were painted. */
   public List<WindowState> windowStates()
   {
      final List<WindowState> states = new ArrayList<>(windows.size());
      for (int i = 0; i < windows.size(); i++)
         states.add(new WindowState(windows.get(i), regions.get(i)));
      return states;
   }

   /** The renderer finished the paint. */
   public void onPaintFinished()
   {
      finished = true;
   }
}
