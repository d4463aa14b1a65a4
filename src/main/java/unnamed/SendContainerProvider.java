package unnamed;

/** A container of sends: its sends are added at an index, and found at a point from an index down. */
public interface SendContainerProvider
{
   void addChild(ChildWindow send, int index);

   int findChildAt(double x, double y, int fromIndex);
}
