package unnamed;

/** A question asked of a node at a point (in the node's coordinates). */
public interface NodeQuery
{
   Object evaluate(ChildWindow node, double x, double y);
}
