package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every
 * {@link com.drarovan.ramona.core.DocumentObject} is one).
 */
public interface ObservableNode {
}
