package unnamed;

/**
 * One end of a link between parameters.
 */
public interface LinkEndpoint {
}
