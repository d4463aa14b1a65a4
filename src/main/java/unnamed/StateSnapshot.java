/*
 * Captures a mixer channel device as seen under one component key. fromDevice creates the
 * snapshot, fills it through copyFrom and seals it before returning it. The assertion checks that
 * the sealing took effect.
 */
package unnamed;

import com.drarovan.flt.document.core.master.device.MixerChannelDevice;
import java.util.List;

public class StateSnapshot extends SnapshotBase implements Snapshot {
   public static StateSnapshot fromDevice(MixerChannelDevice device, ComponentKey key) {
      StateSnapshot snapshot = new StateSnapshot();
      snapshot.copyFrom(device, key);
      snapshot.seal();

      assert Conditions.isTrue(snapshot.isSealed());

      return snapshot;
   }

   protected StateSnapshot() {
   }

   protected final void copyFrom(MixerChannelDevice device, ComponentKey key) {
      super.assignIdentity(device.getIdentity());
      this.initialize(
         device.getPrimaryState().forKey(key),
         device.getSecondaryState().forKey(key),
         device.getTertiaryState().forKey(key),
         key.isLive() && device.isActive()
      );

      for (ChannelComponent component : (List<ChannelComponent>)device.getComponents()) {
         this.addComponent(component.forKey(key));
      }

      // One component is added per device component, so the two counts must match after the loop.
      assert Conditions.isTrue(this.getComponentCount() == device.getComponentCount());
   }
}
