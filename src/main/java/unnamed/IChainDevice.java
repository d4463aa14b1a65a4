package unnamed;

import com.drarovan.flt.document.core.master.LayerComponent;
import com.drarovan.ramona.core.ClipboardData;

/**
 * A device whose items are parallel chains (layers): a value, a paste or a modulation made in one layer's device can
 * be repeated in the corresponding devices of the other layers.
 */
public interface IChainDevice {

   /** The number of other layers that have a counterpart of the given object. */
   int countItems(ModContext targetContext);

   /** The number of other layers that the clipboard value can be pasted into. */
   int countTargets(ClipboardData data);

   /** Copies the values of the object to its counterparts in the other layers. */
   void copyValueToLayers(ModContext targetContext);

   /** Pastes the clipboard value into the counterparts of its source in the other layers. */
   void pasteToLayers(ClipboardData data);

   /** The number of other layers that the modulation can be copied to. */
   int countModulation(ModContext context, ModSlotRef src);

   /** Copies the modulation to the counterparts in the other layers. */
   void copyModulationToLayers(ModContext context, ModSlotRef modSrc);

   /** The number of layers (this one included) whose counterpart of the parameter is modulated by the source. */
   int countModulatedLayers(ModContext context, ModSlotRef sourceKey);

   /** Removes the modulation here and from the counterparts in the other layers. */
   void clearModulationInLayers(ModContext context, ModSlotRef dst);

   /** The track layer that the device's layers belong to, or {@code null}. */
   LayerComponent getLayerRef();
}
