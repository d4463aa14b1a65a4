package unnamed;

import com.drarovan.ramona.core.CoreNode;
import com.drarovan.ramona.core.CoreObject;

/**
 * A node of a container tree that holds data (e.g. a sample node): a container node seen at each level of the
 * generated node classes (core, value, container, list, object, model node and core object), each of which names its
 * default value, its children and its copies with its own types. The subclasses give them with covariant types; this
 * class reads the children of the container.
 */
public abstract class DataNode extends ContainerNode implements CoreNode, ValueNode, ListNode, ObjectNode, ModelNode,
      CoreObject
{
   protected DataNode()
   {
   }

   /** The child at the index, as a child of a data node. */
   public DataNodeChild getDataChild(final int index)
   {
      final java.util.List<?> children = getChildren();
      assert Checks.check(index >= 0 && index < children.size());
      return (DataNodeChild) children.get(index);
   }

   public abstract DataNodeDefault getDataNodeDefault();

   public abstract DataNode copyDataNode();

   public abstract ContainerNodeChild getContainerNodeChild(int index);

   public abstract ContainerNodeDefault getContainerNodeDefault();

   public abstract ContainerNode copyContainerNode();

   public abstract ModelNodeDefault getModelNodeDefault();

   public abstract ModelNode copyModelNode();

   public abstract CoreObject copyCoreObject();

   public abstract CoreObjectDefault getCoreObjectDefault();

   /** The key attributes of the node: those of its class. */
   @Override
   public KeyAttributes getKeyAttributes()
   {
      return getContextAccess().getKeyAttributes();
   }
}
