package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every {@link SourceNode} is
 * one).
 */
public interface SourceLink extends com.drarovan.ramona.core.MetadataTarget {
}
