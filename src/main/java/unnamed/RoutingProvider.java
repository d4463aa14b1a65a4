package unnamed;

/** Marker for objects that provide a routing setup for modulators. */
public interface RoutingProvider {
}
