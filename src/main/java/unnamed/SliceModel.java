package unnamed;

/**
 * How a slice of a sliced sample is shown: its label, the colour it is filled with, and its level (0 to 1, the
 * height of its bar). Listeners of each hear its changes as {@link ValueContext}s.
 */
public class SliceModel
{
   private final ChangeNotifier labelListeners = new ChangeNotifier();
   private final ChangeNotifier fillListeners = new ChangeNotifier();
   private final ChangeNotifier levelListeners = new ChangeNotifier();

   public void listenLabel(final EventCallback callback)
   {
      labelListeners.addListener(callback);
   }

   public void unlistenLabel(final EventCallback callback)
   {
      labelListeners.removeListener(callback);
   }

   public void listenFill(final EventCallback callback)
   {
      fillListeners.addListener(callback);
   }

   public void unlistenFill(final EventCallback callback)
   {
      fillListeners.removeListener(callback);
   }

   public void listenLevel(final EventCallback callback)
   {
      levelListeners.addListener(callback);
   }

   public void unlistenLevel(final EventCallback callback)
   {
      levelListeners.removeListener(callback);
   }
}
