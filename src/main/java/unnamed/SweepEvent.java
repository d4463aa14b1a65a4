package unnamed;

/** An edge of an interval met by a sweep line: where it is, whether the interval starts or ends, and the interval. */
public final class SweepEvent
{
   public SweepEvent( final int position, final EventType type, final Object payload )
   {
      assert Checks.check( type == EventType.START || type == EventType.END );
      this.position = position;
      this.type = type;
      this.payload = payload;
   }

   public int getPosition()
   {
      return position;
   }

   public EventType getType()
   {
      return type;
   }

   /** The interval (or the shape it stands for) whose edge this is. */
   public Object getPayload()
   {
      return payload;
   }

   @Override
   public String toString()
   {
      return type + "@" + position;
   }

   private final int position;
   private final EventType type;
   private final Object payload;
}
