package unnamed;

import java.util.function.Consumer;

/** Tells a {@link Lockable} that the base scale (DPI) of the window changed. */
public class DpiListener implements Consumer<Lockable>
{
   private final AbstractTopLevelWindow window;

   public DpiListener(final AbstractTopLevelWindow window)
   {
      this.window = window;
   }

   @Override
   public void accept(final Lockable listener)
   {
      listener.scaleChanged(window);
   }
}
