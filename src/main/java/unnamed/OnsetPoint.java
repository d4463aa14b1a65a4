package unnamed;

import java.time.Instant;

/** A play position (seconds) of a voice, and when the engine reported it. */
public final class OnsetPoint
{
   private final double position;
   private final Instant time;

   public OnsetPoint(final double position, final Instant time)
   {
      this.position = position;
      this.time = time;
   }

   public double getPosition()
   {
      return position;
   }

   public Instant getTime()
   {
      return time;
   }
}
