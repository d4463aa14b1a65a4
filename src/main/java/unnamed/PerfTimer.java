package unnamed;

/** Measures how long a recurring piece of work takes: the last and the total time, and how often it ran. */
public class PerfTimer
{
   private final String group;
   private final String name;
   private long startNanos = -1;
   private long lastNanos;
   private long totalNanos;
   private long count;

   public PerfTimer(final String group, final String name)
   {
      this.group = group;
      this.name = name;
   }

   public void start()
   {
      startNanos = System.nanoTime();
   }

   public void stop()
   {
      if (startNanos < 0)
         return;
      lastNanos = System.nanoTime() - startNanos;
      totalNanos += lastNanos;
      count++;
      startNanos = -1;
   }

   @Override
   public String toString()
   {
      return group + "/" + name + ": " + count + " runs, " + (count == 0 ? 0 : totalNanos / count / 1000) + " us each";
   }
}
