package unnamed;

import com.drarovan.extension.controller.api.HardwareElement;
import com.drarovan.extension.controller.api.HardwareSurface;

/**
 * What makes the hardware controls of one kind for a controller: the element on the controller's surface, and the
 * binding and view of a control in a context.
 */
public interface HardwareControlProvider
{
   /** Makes the control's element on the surface, under the id, at the position. */
   HardwareElement createHardwareElement(HardwareSurface surface, String id, int x, int y);

   /** The binding of a control in the context. */
   BindingHandle getBinding(ControlContext context);

   /** The view of a control in the context. */
   ControlView createView(ControlContext context);
}
