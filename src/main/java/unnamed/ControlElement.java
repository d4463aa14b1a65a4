package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every {@link ControlNode} is
 * one).
 */
public interface ControlElement extends com.drarovan.ramona.core.MetadataTarget {
}
