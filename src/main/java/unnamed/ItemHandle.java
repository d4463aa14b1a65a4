package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every {@link com.drarovan.ramona.core.MetadataHolder} is one).
 */
public interface ItemHandle {
}
