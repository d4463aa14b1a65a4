package unnamed;

import com.drarovan.windowing_system.WindowPeer;

/** A native window changed its size: the new size (screen pixels). */
public class WindowResizedEvent extends CurrentEvent
{
   private final int width;
   private final int height;

   public WindowResizedEvent(final WindowPeer window, final int width, final int height)
   {
      super(window);
      this.width = width;
      this.height = height;
   }
}
