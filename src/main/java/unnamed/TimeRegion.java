package unnamed;

/** A region of a clip's time (beats) from its start to its end; as a point of time it is at its start. */
public final class TimeRegion
{
   private double start;
   private double end;

   public TimeRegion(final double start, final double end)
   {
      assert end >= start;
      this.start = start;
      this.end = end;
   }

   /** The region as a point of time: where it starts. */
   public double getPosition()
   {
      return start;
   }

   public double getLength()
   {
      return end - start;
   }

   public void setStart(final double start)
   {
      this.start = start;
   }

   public void setEnd(final double end)
   {
      this.end = end;
   }
}
