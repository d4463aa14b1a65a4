package unnamed;

import com.drarovan.windowing_system.WindowPeer;

/** An event of a native window (shown, hidden, activated, moved, ...), posted to the event thread. */
public class CurrentEvent
{
   private final WindowPeer window;
   private final long time = System.nanoTime();

   public CurrentEvent(final WindowPeer window)
   {
      this.window = window;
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
