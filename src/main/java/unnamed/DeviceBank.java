package unnamed;

import com.drarovan.flt.control_surface.proxy.BankTarget;
import com.drarovan.flt.control_surface.proxy.DeviceChainProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * A window of a fixed size onto the devices of a chain, from its first device on. Each place of the window is a
 * {@link BankTarget}.
 */
public class DeviceBank {
   private final DeviceChainProxy chain;
   private final List<BankTarget> targets = new ArrayList<>();

   public DeviceBank(final DeviceChainProxy chain, final int size) {
      assert Checks.check(size > 0);
      this.chain = chain;
      for (int i = 0; i < size; ++i) {
         targets.add(new BankTarget(this, i));
      }
   }

   /** The devices of the chain, in order. */
   public List<Device> getMatchingDevices() {
      final List<Device> devices = new ArrayList<>();
      for (int i = 0; i < chain.getDeviceCount(); ++i) {
         if (chain.getDevice(i) instanceof Device device) {
            devices.add(device);
         }
      }
      return devices;
   }

   /** Points each place of the window at its device (document thread). */
   public void update() {
      final List<Device> devices = getMatchingDevices();
      for (int i = 0; i < targets.size(); ++i) {
         targets.get(i).setDevice(i < devices.size() ? devices.get(i) : null);
      }
   }
}
