package unnamed;

/** A component that only routes: its ports lead on to other components. */
public interface RoutingComponent {
   Route route(ComponentGraph graph, int port);

   /** What supplies the port's value when the route leads nowhere. */
   ControlOwner fallbackOwner(int port);
}
