package unnamed;

/** Where a value lies along x in a node: the node and the distance from the queried point to it. */
public class XQueryResult
{
   private final ChildWindow node;
   private final double x;
   private final double distance;

   public XQueryResult(final ChildWindow node, final double x, final double distance)
   {
      this.node = node;
      this.x = x;
      this.distance = distance;
   }

   public double getDistance()
   {
      return distance;
   }
}
