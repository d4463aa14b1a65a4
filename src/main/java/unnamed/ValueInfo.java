package unnamed;

/**
 * A class descriptor, under the name that one level of the model class hierarchy gives it (every
 * {@link ContextAccess} is one): what {@code getValueInfo()} of a model object or widget answers.
 */
public interface ValueInfo {
}
