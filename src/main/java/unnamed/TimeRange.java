package unnamed;

/** A range of beat time, from its start to its end. */
public class TimeRange
{
   public TimeRange( final double start, final double end )
   {
      assert Checks.check( end >= start );
      this.start = start;
      this.end = end;
   }

   public static TimeRange of( final double start, final double end )
   {
      return new TimeRange( start, end );
   }

   public double getStart()
   {
      return start;
   }

   public double getEnd()
   {
      return end;
   }

   public double getLength()
   {
      return end - start;
   }

   public boolean isEmpty()
   {
      return end <= start;
   }

   /** The sections of a lane that hold the range when it is one of them (see {@link EventMap}), else null. */
   public EventMap getOwner()
   {
      return null;
   }

   /**
    * The normalized value that the automation has at the end of the range, for the parameter (what flows out of
    * it into the lane after it). A plain range carries no curve of its own: the parameter's default value.
    */
   public double valueAt( final AbstractAutomatableParameter parameter )
   {
      return parameter.getDefaultValue();
   }

   /** The normalized value that the automation has at the start of the range, for the parameter. */
   public double valueFor( final AbstractAutomatableParameter parameter )
   {
      return parameter.getDefaultValue();
   }

   /** The length of the range (another name of {@link #getLength()}). */
   public double getDuration()
   {
      return getLength();
   }

   /** What the range stands for as the given type: the range itself, else the sections that hold it, or null. */
   public Object getAdapter( final Class<?> type )
   {
      if( type.isInstance( this ) )
         return this;
      return null;
   }

   /** Whether the range lies in a clip launcher slot of its lane (not on the arranger). */
   public boolean isSlotted()
   {
      return slot != null;
   }

   /** The launcher slot that holds the range, or null when it lies on the arranger. */
   public LaneSlot getSlot()
   {
      return slot;
   }

   /** Called by the slot that takes (or gives up: null) the range. */
   void setSlot( final LaneSlot newSlot )
   {
      slot = newSlot;
   }

   /** The range moved by the offset. */
   public TimeRange shifted( final double offset )
   {
      return new TimeRange( start + offset, end + offset );
   }

   /** Whether the range has a length of its own (a loop length) rather than the span from its start to its end. */
   public boolean isLengthFixed()
   {
      return false;
   }

   /** The range's own length repeated the number of times; a range without one: its span. */
   public double getFixedLength( final int times )
   {
      return getLength() * times;
   }

   public RangePoint getStartPoint()
   {
      return new RangePoint( start );
   }

   public RangePoint getEndPoint()
   {
      return new RangePoint( end );
   }

   @Override
   public boolean equals( final Object o )
   {
      return o instanceof TimeRange r && r.start == start && r.end == end;
   }

   @Override
   public int hashCode()
   {
      return Double.hashCode( start ) * 31 + Double.hashCode( end );
   }

   @Override
   public String toString()
   {
      return "[" + start + ", " + end + ")";
   }

   private final double start;
   private final double end;
   private LaneSlot slot;
}
