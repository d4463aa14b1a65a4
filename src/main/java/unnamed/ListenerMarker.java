package unnamed;

/**
 * Marker interface extending {@link MarkerBase}.
 */
public interface ListenerMarker extends MarkerBase {
}
