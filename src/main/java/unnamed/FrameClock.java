package unnamed;

/** The animation clock of a window: the time of the current frame, and the width that animations span. */
public class FrameClock
{
   private final AbstractTopLevelWindow window;
   private long width;

   public FrameClock(final AbstractTopLevelWindow window)
   {
      this.window = window;
   }

   public void setWidth(final long width)
   {
      this.width = width;
   }
}
