package unnamed;

/**
 * The common base of the interfaces of parameter groups.
 */
public interface ParameterGroupBase {
}
