package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every {@link BaseObject} is
 * one).
 */
public interface NamedObject extends com.drarovan.ramona.core.MetadataTarget {
}
