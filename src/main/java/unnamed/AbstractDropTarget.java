package unnamed;

/** A drop target that takes an area of the screen, where the drag shows that it can drop. */
public abstract class AbstractDropTarget implements DropTarget
{
   protected AbstractDropTarget()
   {
   }

   public abstract Region getRegion();

   /** Whether the point (window pixels) is over the target. */
   public boolean isOver(final int x, final int y)
   {
      final Region region = getRegion();
      return region != null && region.contains(x, y);
   }
}
