/*
 * Adapter over an AbstractRangedValueProxy; each createValue call builds a new RangedProxyValue
 * over the wrapped proxy, with a null first argument and the inversion flag fixed at construction.
 */
package unnamed;

import com.drarovan.flt.control_surface.values.AbstractRangedValueProxy;

public class RangedValueAdapter extends ControlSurfaceObjectAdapter {
  public RangedValueAdapter(final AbstractRangedValueProxy mod, final boolean pInverted) {
    super(mod);
    inverted = pInverted;
  }

  @Override
  public ProxyValue createValue() {
    return createProxyValue();
  }

  public RangedProxyValue createProxyValue() {
    return new RangedProxyValue(null, (AbstractRangedValueProxy) mControlSurfaceObject, inverted);
  }

  private final boolean inverted;
	
}
