package unnamed;

/**
 * A class descriptor, under the name that one level of the model class hierarchy gives it (e.g. every
 * {@link ParameterContainerSchema} is one).
 */
public interface DocumentNodeSchema {
}
