package unnamed;

/** A component at the edge of a device's network (where signal enters or leaves it). */
public abstract class Endpoint extends LookupContext {
   protected Endpoint() {
   }
}
