package unnamed;

/**
 * A document node, under the name that one level of the model class hierarchy gives it (every
 * {@link DocumentNodeImpl} is one).
 */
public interface NodeView extends com.drarovan.ramona.core.MetadataTarget {
}
