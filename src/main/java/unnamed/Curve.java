package unnamed;

/** A timed span of work (a trace curve): begun with a name, ended once; slow spans are logged. */
public final class Curve
{
   /** Spans that take longer than this (milliseconds) are logged. */
   public static final long SLOW_MILLIS = 200;

   private final String name;
   private final long start = System.nanoTime();
   private long durationNanos = -1;

   private Curve(final String name)
   {
      this.name = name;
   }

   public static Curve begin(final String name)
   {
      return new Curve(name);
   }

   public void end()
   {
      if (durationNanos >= 0)
         return;
      durationNanos = System.nanoTime() - start;
      if (durationNanos / 1_000_000 >= SLOW_MILLIS)
         Checks.LOG.info(name + " took " + durationNanos / 1_000_000 + " ms");
   }

   public String getName()
   {
      return name;
   }
}
