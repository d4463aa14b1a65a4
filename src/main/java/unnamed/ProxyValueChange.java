package unnamed;

import com.drarovan.flt.control_surface.values.AbstractRangedValueProxy;

/**
 * A change of a ranged value proxy that a controller asked for: the proxy, the value, and the context of the change;
 * subclasses apply it (set, move, modulate).
 */
public abstract class ProxyValueChange implements ValueAction {

   protected ProxyValueChange(final ValueChangeContext context, final AbstractRangedValueProxy proxy,
                              final double value) {
      assert Checks.check(proxy != null);
      this.context = context;
      this.proxy = proxy;
      this.value = value;
   }

   protected final ValueChangeContext context;
   protected final AbstractRangedValueProxy proxy;
   protected final double value;
}
