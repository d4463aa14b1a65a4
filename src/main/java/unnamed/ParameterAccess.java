package unnamed;

/**
 * Something that gives access to parameters.
 */
public interface ParameterAccess {
}
