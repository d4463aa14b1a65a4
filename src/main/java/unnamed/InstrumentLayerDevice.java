package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceDescriptor;
import com.drarovan.flt.document.core.master.device.DeviceElement;
import com.drarovan.flt.document.core.master.device.DeviceNode;
import com.drarovan.flt.document.core.master.device.NestedChainSend;
import com.drarovan.ramona.core.MetadataHolder;

/**
 * An instrument made of several instruments played together: each of them is in a layer (a nested chain) of its
 * own, and all get the notes the device gets.
 */
public class InstrumentLayerDevice extends Device {
   public static final DeviceDescriptor TYPE = new Type();

   protected InstrumentLayerDevice() {
   }

   /** A layer device with one layer for each of the devices, in their order. */
   public static InstrumentLayerDevice create(final List<? extends DeviceNode> devices) {
      final InstrumentLayerDevice result = new InstrumentLayerDevice();
      for (final DeviceNode device : devices) {
         result.addLayer(device);
      }
      return result;
   }

   /** Puts the device (in no chain yet) into a new layer at the end. */
   public NestedChainSend addLayer(final DeviceNode device) {
      assert Checks.check(device != null && device.getContainer() == null);
      final NestedChainSend layer = NestedChainSend.create();
      addItem(layer, false);
      layer.getDeviceList().add(device);
      device.setParent(layer, null);
      return layer;
   }

   @Override
   public DeviceDescriptor checkInvariants() {
      return TYPE;
   }

   /** The device holds its layers itself. */
   @Override
   public MetadataHolder getContents() {
      return this;
   }

   @Override
   protected Operation createOperation(final List items) {
      final List<NestedChainSend> layers = new ArrayList<>(items);
      return new Operation() {
         @Override
         public String getName() {
            return "Remove Layers";
         }

         @Override
         public void execute() {
            for (final NestedChainSend layer : layers) {
               if (layer.getChainList() == InstrumentLayerDevice.this) {
                  removeItem(layer);
                  for (final DeviceElement device : layer.getDeviceList()) {
                     device.setParent(null, null);
                  }
               }
            }
         }
      };
   }

   private static final class Type extends DeviceDescriptor {
      Type() {
         super("instrument_layer", 4473, SignalFlow.NOTE_TO_AUDIO);
      }

      @Override
      public Class getObjectClass() {
         return InstrumentLayerDevice.class;
      }
   }
}
