package unnamed;

/**
 * A point of a breakpoint lane (the beat markers of an audio event): a time, and the measure (the position in the
 * audio) that is placed at that time. Lanes keep their breakpoints in time order.
 */
public class Breakpoint extends InsertEvent implements TimelinePoint, EventKey
{
   /** A new breakpoint (not in a lane yet) placing the measure at the time. */
   public static Breakpoint create(final double time, final double measure)
   {
      assert Checks.check(!Double.isNaN(measure));
      final Breakpoint breakpoint = new Breakpoint();
      breakpoint.setTime(time);
      breakpoint.measure = measure;
      return breakpoint;
   }

   protected Breakpoint()
   {
   }

   /** The position in the audio that the breakpoint places at its time. */
   public double getMeasure()
   {
      return measure;
   }

   public void setMeasure(final double measure)
   {
      assert Checks.check(!Double.isNaN(measure));
      this.measure = measure;
   }

   /** The value of a breakpoint is its measure. */
   @Override
   public double getValue()
   {
      return measure;
   }

   @Override
   public void setValue(final double newValue)
   {
      setMeasure(newValue);
   }

   @Override
   public Breakpoint copy()
   {
      final Breakpoint copy = create(time(), measure);
      copy.setLocked(isLocked());
      return copy;
   }

   @Override
   public String toString()
   {
      return "Breakpoint[" + time() + " -> " + measure + "]";
   }

   private double measure;
}
