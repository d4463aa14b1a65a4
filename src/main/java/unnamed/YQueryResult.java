package unnamed;

/** Where a value lies along y in a node: the node and the distance from the queried point to it. */
public class YQueryResult
{
   private final ChildWindow node;
   private final double y;
   private final double distance;

   public YQueryResult(final ChildWindow node, final double y, final double distance)
   {
      this.node = node;
      this.y = y;
      this.distance = distance;
   }
}
