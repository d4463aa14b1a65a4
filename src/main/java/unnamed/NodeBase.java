package unnamed;

/**
 * Marker interface extending {@link RootMarker}.
 */
public interface NodeBase extends RootMarker {

}
