package unnamed;

import com.drarovan.windowing_system.WindowPeer;

/**
 * An event of a native window or of the display (shown, hidden, activated, moved, input, a drag over it, ...), posted
 * to the event thread.
 */
public class CurrentEvent
{
   private final WindowPeer window;
   private final long time;

   public CurrentEvent(final WindowPeer window)
   {
      this(window, System.nanoTime());
   }

   /** An event that happened at the time (System.nanoTime). */
   protected CurrentEvent(final WindowPeer window, final long time)
   {
      this.window = window;
      this.time = time;
   }

   public WindowPeer getWindow()
   {
      return window;
   }

   /** When the event happened (System.nanoTime). */
   public long getTime()
   {
      return time;
   }

   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[" + window + "]";
   }
}
