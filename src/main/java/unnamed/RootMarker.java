package unnamed;

/**
 * The common base of the marker interfaces of the model's node kinds.
 */
public interface RootMarker {
}
