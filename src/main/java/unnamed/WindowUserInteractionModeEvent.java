package unnamed;

import com.drarovan.windowing_system.WindowPeer;

/** The system switched how the user works a native window: by touch (tablet mode) or by mouse and keyboard. */
public class WindowUserInteractionModeEvent extends CurrentEvent
{
   private final boolean touch;

   public WindowUserInteractionModeEvent(final WindowPeer window, final boolean touch)
   {
      super(window);
      this.touch = touch;
   }
}
