package unnamed;

import com.drarovan.windowing_system.WindowPeer;

/** A native window was hidden. */
public class WindowHiddenEvent extends CurrentEvent
{
   public WindowHiddenEvent(final WindowPeer window)
   {
      super(window);
   }
}
