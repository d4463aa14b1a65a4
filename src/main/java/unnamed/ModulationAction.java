package unnamed;

import com.drarovan.flt.control_surface.values.AbstractRangedValueProxy;

/**
 * Sets the modulation of a ranged value by a controller (-1..1, added to the value without changing it).
 */
public class ModulationAction extends ProxyValueChange {

   public ModulationAction(final ValueChangeContext context, final AbstractRangedValueProxy valueProxy, final double value) {
      super(context, valueProxy, value);
   }

   @Override
   public void apply() {
      this.proxy.doSetModulationValueImmediately(this.value);
   }
}
