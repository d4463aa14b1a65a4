package unnamed;

/** A drop target that takes an area of the screen, where the drag shows that it can drop. */
public abstract class AbstractDropTarget implements DropTarget
{
   protected AbstractDropTarget()
   {
   }

   public abstract Region getRegion();
}
