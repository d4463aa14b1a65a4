package unnamed;

import com.drarovan.windowing_system.WindowPeer;

/** A native window became the active window (it gets the keys). */
public class WindowActivatedEvent extends CurrentEvent
{
   public WindowActivatedEvent(final WindowPeer window)
   {
      super(window);
   }
}
