package unnamed;

/**
 * What a child of a container reports; a container reports the results of its
 * children together.
 */
public interface Result {
}
