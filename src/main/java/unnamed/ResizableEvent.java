package unnamed;

/** An event with a length that can be changed (a note, a clip): its end can be moved, down to a least length. */
public abstract class ResizableEvent extends TimeEvent
{
   /** The least length the event may have (beats). */
   public static final double DEFAULT_MIN_LENGTH = FixedPoint20.QUANTUM;

   protected ResizableEvent()
   {
   }

   @Override
   public double endTime()
   {
      return getTime() + length;
   }

   /** Moves the event's end, keeping its start: its length becomes at least {@link #getMinLength()}. */
   public void setEnd(final double end)
   {
      length = Math.max(getMinLength(), end - getTime());
   }

   /** The least length the event may have (beats). */
   public double getMinLength()
   {
      return DEFAULT_MIN_LENGTH;
   }

   private double length = DEFAULT_MIN_LENGTH;
}
