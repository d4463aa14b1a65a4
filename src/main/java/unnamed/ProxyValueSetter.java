/*
 * A value change that writes its stored value to the ranged proxy through
 * doSetNormalizedValueImmediately only when apply runs; construction only records context, proxy
 * and value in ProxyValueChange.
 */
package unnamed;

import com.drarovan.flt.control_surface.values.AbstractRangedValueProxy;

public class ProxyValueSetter extends ProxyValueChange {

    public ProxyValueSetter(final ValueChangeContext context, final AbstractRangedValueProxy valueProxy, final double value) {
        super(context, valueProxy, value);
    }

    @Override
    public void apply() {
        this.proxy.doSetNormalizedValueImmediately(this.value);
    }
}
