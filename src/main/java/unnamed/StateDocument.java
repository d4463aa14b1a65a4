package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every
 * {@link DocumentObjectImpl} is one).
 */
public interface StateDocument extends com.drarovan.ramona.core.MetadataTarget {
}
