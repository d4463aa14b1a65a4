package unnamed;

/**
 * Marker interface extending {@link ExtendedBase}.
 */
public interface ExtendedMarker extends ExtendedBase {
}
