package unnamed;

/**
 * Where a range starts or ends along an axis (a sweep over ranges counts how many overlap): its position and whether
 * it is a start or an end.
 */
public final class Edge
{
   private final int position;
   private final EventType type;

   public Edge(final int position, final EventType type)
   {
      assert Checks.check(type == EventType.START || type == EventType.END);
      this.position = position;
      this.type = type;
   }

   public int getPosition()
   {
      return position;
   }

   public EventType getType()
   {
      return type;
   }

   @Override
   public String toString()
   {
      return type + "@" + position;
   }
}
