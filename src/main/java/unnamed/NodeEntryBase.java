package unnamed;

/**
 * An entry of a document node, under the name that one level of the model class hierarchy gives it (every
 * {@link NodeEntry} is one).
 */
public interface NodeEntryBase extends com.drarovan.ramona.core.MetadataTarget {
}
