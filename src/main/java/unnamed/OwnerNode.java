package unnamed;

/**
 * A model object that owns other objects, under the name that one level of the model class hierarchy gives it.
 */
public interface OwnerNode extends com.drarovan.ramona.core.MetadataTarget, NodeHandle, ParentNode, NodeBase {
}
