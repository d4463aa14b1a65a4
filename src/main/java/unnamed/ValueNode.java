package unnamed;

/** A node of a container tree at the value level of the node classes: its default, its children and copies. */
public interface ValueNode
{
   /**
    * The child at the index among this node's value children.
    */
   ValueNodeChild getValueNodeChild(int index);

   ValueNodeDefault getValueNodeDefault();

   ValueNode copyValueNode();
}
