package unnamed;

/** Tests a node at a point (in the node's coordinates); gives what was hit, or null. */
public interface HitFunction
{
   /**
    * The point is in the node's own coordinates; a null result means nothing was hit there.
    */
   Object apply(ChildWindow node, double x, double y);
}
