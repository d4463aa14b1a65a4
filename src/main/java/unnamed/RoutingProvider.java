package unnamed;

/** An object that provides the routing setup for modulators. */
public interface RoutingProvider {

   /** The routing of the modulators. */
   ModulatorRouting getRouting();
}
