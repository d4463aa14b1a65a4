package unnamed;

import com.drarovan.flt.control_surface.values.AbstractRangedValueProxy;

/**
 * The normalized value of a ranged proxy (a parameter, a volume), optionally inverted (1 - value), for a hardware
 * control bound to it.
 */
public class RangedProxyValue extends ProxyValue {
   private final ValueChangeContext context;
   private final AbstractRangedValueProxy proxy;
   private final boolean inverted;

   public RangedProxyValue(final ValueChangeContext context, final AbstractRangedValueProxy proxy, final boolean inverted) {
      this.context = context;
      this.proxy = proxy;
      this.inverted = inverted;
   }

   @Override
   public double getValue() {
      final double value = proxy.getNormalizedValue();
      return inverted ? 1.0 - value : value;
   }

   @Override
   public void setValue(final double value) {
      final double clamped = ClampUtil.clamp(value, 0.0, 1.0);
      new ProxyValueSetter(context, proxy, inverted ? 1.0 - clamped : clamped).apply();
   }
}
