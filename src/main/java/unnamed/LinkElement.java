package unnamed;

/**
 * An element of a link between parameters (a modulation or mapping).
 */
public interface LinkElement {
}
