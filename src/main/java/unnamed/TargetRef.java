package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every {@link Target} is one).
 */
public interface TargetRef extends com.drarovan.ramona.core.MetadataTarget {
}
