package unnamed;

/** A view of one component of a device (an atom's panel in the device panel). */
public interface ComponentView {
}
