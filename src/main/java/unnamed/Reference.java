package unnamed;

/**
 * An object that a reference member of a model object can point to (the owner of a container, the value a selector
 * provides).
 */
public interface Reference {
}
