package unnamed;

import java.util.Arrays;

/**
 * The path of an automation curve as it is being recorded, kept for painting it while the recording runs: its
 * points (time, normalized value) in time order from the time the recorded sequence starts at.
 */
public class PathCache
{
   private final double startTime;
   private double[] times = new double[16];
   private double[] values = new double[16];
   private int size;

   public PathCache(final double startTime)
   {
      this.startTime = startTime;
   }

   public int size()
   {
      return size;
   }

   public double getValue(final int index)
   {
      assert Checks.check(index >= 0 && index < size);
      return values[index];
   }

   /**
    * Sets the point at the index (an index at or past the end appends it; the points between stay where they were
    * last set, at the time of the point before).
    */
   public void setPoint(final int index, final double time, final double value)
   {
      assert Checks.check(index >= 0);
      assert Checks.check(time >= startTime);
      if (index >= times.length)
      {
         final int capacity = Math.max(index + 1, times.length * 2);
         times = Arrays.copyOf(times, capacity);
         values = Arrays.copyOf(values, capacity);
      }
      for (int i = size; i < index; i++)
      {
         times[i] = i > 0 ? times[i - 1] : startTime;
         values[i] = i > 0 ? values[i - 1] : value;
      }
      times[index] = time;
      values[index] = value;
      size = Math.max(size, index + 1);
   }

   /** Drops the points after the time. */
   public void truncate(final double time)
   {
      while (size > 0 && times[size - 1] > time)
         size--;
   }
}
