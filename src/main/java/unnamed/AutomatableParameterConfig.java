package unnamed;

/**
 * The class descriptor of the hosts of automatable parameters ({@link AbstractWidget}); each concrete kind of host has
 * its own subclass.
 */
public abstract class AutomatableParameterConfig extends ContextAccess {

   protected AutomatableParameterConfig(final String name, final int id) {
      super(name, id);
   }
}
