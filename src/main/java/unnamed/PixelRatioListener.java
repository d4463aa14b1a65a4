package unnamed;

import java.util.function.Consumer;

/** Tells a {@link Lockable} that the pixel ratio of the window changed. */
public class PixelRatioListener implements Consumer<Lockable>
{
   private final AbstractTopLevelWindow window;

   public PixelRatioListener(final AbstractTopLevelWindow window)
   {
      this.window = window;
   }

   @Override
   public void accept(final Lockable listener)
   {
      listener.scaleChanged(window);
   }
}
