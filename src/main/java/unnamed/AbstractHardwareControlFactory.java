/*
 * Adapts a hardware-control base to a provider interface. Bindings and views are both made by
 * createBinding, hardware elements by the abstract createControl, and range specs by createRange.
 */
package unnamed;

import com.drarovan.extension.controller.api.AbsoluteHardwareControl;
import com.drarovan.extension.controller.api.HardwareElement;
import com.drarovan.extension.controller.api.HardwareSurface;

public abstract class AbstractHardwareControlFactory extends HardwareControlBase implements HardwareControlProvider {


   protected AbstractHardwareControlFactory() {
   }

   /**
    * The range is set before completeSetup, so setup finishes with the final bounds.
    */
   protected final void setDisplayRange(double min, double max) {
      super.setRange(min, max);
      this.completeSetup();
   }

   /**
    * A new binding is made on every call, so getBinding and createView each return a separate
    * instance tied to this factory.
    */
   public ControlBinding createBinding(ControlContext context) {
      return new ControlBinding(context, this);
   }

   public abstract AbsoluteHardwareControl createControl(HardwareSurface surface, String id, int x, int y);

   /**
    * Converts integer bounds into a ValueRange; createRangeSpec routes here so a subclass can
    * override one method for both.
    */
   protected ValueRange createRange(int min, int max) {
      return ValueRange.of(min, max);
   }

   @Override
   public BindingHandle getBinding(ControlContext context) {
      return this.createBinding(context);
   }

   @Override
   public HardwareElement createHardwareElement(HardwareSurface surface, String id, int x, int y) {
      return this.createControl(surface, id, x, y);
   }

   @Override
   protected ValueRange createRangeSpec(int min, int max) {
      return this.createRange(min, max);
   }

   @Override
   public ControlView createView(ControlContext context) {
      return this.createBinding(context);
   }
}
