package unnamed;

import java.util.List;

import com.drarovan.flt.document.core.master.device.DeviceNode;

/** Puts several devices together into one device that holds each of them. */
public final class DeviceGroups {
   private DeviceGroups() {
   }

   /** One instrument that plays all the instruments given, each in a layer of its own. */
   public static DeviceNode createContainer(final List<? extends DeviceNode> instruments) {
      assert Checks.check(!instruments.isEmpty());
      assert Checks.check(instruments.stream().allMatch(node -> node.getSignalFlow() == SignalFlow.NOTE_TO_AUDIO));
      return InstrumentLayerDevice.create(instruments);
   }
}
