package unnamed;

/** What a hit test found: the node, the index of the part that was hit and the point in the node's coordinates. */
public class HitResult
{
   private final ChildWindow node;
   private final int index;
   private final double x;
   private final double y;
   private final boolean requiresContainment;

   public HitResult(final ChildWindow node, final int index, final double x, final double y,
                    final boolean requiresContainment)
   {
      this.node = node;
      this.index = index;
      this.x = x;
      this.y = y;
      this.requiresContainment = requiresContainment;
   }

   public int getIndex()
   {
      return index;
   }

   /** Whether the hit only counts when the point also lies inside the node's bounds. */
   public boolean requiresContainment()
   {
      return requiresContainment;
   }

   @Override
   public String toString()
   {
      return "HitResult[" + node + " #" + index + " at " + x + ", " + y + "]";
   }
}
