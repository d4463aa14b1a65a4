package unnamed;

/** A node of a container tree at the object level of the node classes: its default and copies. */
public interface ObjectNode
{
   ObjectNodeDefault getObjectNodeDefault();

   ObjectNode copyObjectNode();
}
