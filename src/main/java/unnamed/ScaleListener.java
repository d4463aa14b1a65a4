package unnamed;

import java.util.function.Consumer;

/** Tells a {@link ViewportListener} that the viewport of the window changed. */
public class ScaleListener implements Consumer<ViewportListener>
{
   private final AbstractTopLevelWindow window;

   public ScaleListener(final AbstractTopLevelWindow window)
   {
      this.window = window;
   }

   @Override
   public void accept(final ViewportListener listener)
   {
      listener.viewportChanged(window);
   }
}
