package unnamed;

import com.drarovan.windowing_system.WindowPeer;

/** A native window was shown on the screen. */
public class WindowShownEvent extends CurrentEvent
{
   public WindowShownEvent(final WindowPeer window)
   {
      super(window);
   }
}
