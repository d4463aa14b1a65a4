package unnamed;

import java.time.Instant;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Collections;

/** The last play positions of one voice, oldest first, up to a number kept. */
public class OnsetTrack
{
   private final int capacity;
   private final ArrayDeque<OnsetPoint> points = new ArrayDeque<>();

   public OnsetTrack(final int capacity)
   {
      assert Checks.check(capacity > 0);
      this.capacity = capacity;
   }

   /** Adds the position, reported now; the oldest goes when the track is full. */
   public void addPoint(final double position)
   {
      if (points.size() == capacity)
         points.removeFirst();
      points.addLast(new OnsetPoint(position, Instant.now()));
   }

   public Collection<OnsetPoint> getPoints()
   {
      return Collections.unmodifiableCollection(points);
   }

   public void clear()
   {
      points.clear();
   }
}
