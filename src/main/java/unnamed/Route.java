package unnamed;

/** Where a routing component sends a port: a component and its port, or no component. */
public final class Route {
   private final LookupContext component;
   private final int port;

   public Route(final LookupContext component, final int port) {
      this.component = component;
      this.port = port;
   }

   public LookupContext getComponent() {
      return component;
   }

   public int getPort() {
      return port;
   }
}
