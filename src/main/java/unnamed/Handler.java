package unnamed;

/**
 * Maps the times of edited items from one range of time to another (a time selection being stretched, items pasted
 * into a range): a time at the origin stays where it is, others move by the scale. An editor applies it only while
 * it is enabled.
 */
public abstract class Handler
{
   private final double timeOrigin;
   private final double timeScale;
   private boolean enabled = true;

   protected Handler(final double timeOrigin, final double timeScale)
   {
      assert Checks.check(timeScale > 0.0);
      this.timeOrigin = timeOrigin;
      this.timeScale = timeScale;
   }

   public double getTimeOrigin()
   {
      return timeOrigin;
   }

   public double getTimeScale()
   {
      return timeScale;
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   public void setEnabled(final boolean enabled)
   {
      this.enabled = enabled;
   }

   /** The time that the time maps to. */
   public abstract double map(double time);
}
