package unnamed;

/**
 * What a child of a container reports (see {@link Child#combineResults()}); a container reports the results of its
 * children together.
 */
public interface Result {
}
