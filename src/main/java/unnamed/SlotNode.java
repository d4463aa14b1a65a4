package unnamed;

/**
 * The accessors of a slot source under the names the node levels of the model class hierarchy give them (every
 * {@link AbstractCoreNode} has them).
 */
public interface SlotNode {

   ValueTypeInfo getTypeInfo();

   NodeType getNodeType();

   NodeBase cloneNode();

   ResetType getResetType();
}
