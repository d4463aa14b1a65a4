package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every container of {@link AbstractContainer} is one).
 */
public interface StateHandle {
}
