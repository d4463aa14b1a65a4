package unnamed;

import com.drarovan.flt.document.core.master.LayerComponent;

/**
 * A track of a document, under the name that the device, conversion and clip code gives it: the object that holds
 * a device chain and the automation lanes of that chain; devices find it as their track layer component.
 */
public abstract class ChangeEvent extends LookupContext implements LayerComponent {

   protected ChangeEvent() {
   }
}
