package unnamed;

/**
 * Marks an element that its parent holds under a name: in element paths its name is joined with ':' instead of '/'.
 */
public interface NamedChildMarker {
}
