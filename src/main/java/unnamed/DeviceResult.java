package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.device.DeviceModel;

import java.util.List;

/**
 * Devices (or modules of a modular device) read from dropped or pasted files, ready to be inserted: the models in
 * their order, and the file they were read from when there was one.
 */
public class DeviceResult implements TransferData
{
   /** The device models (modules), in the order they are inserted. */
   public final List<DeviceModel> modules;

   private final DataStream source;

   /** The result of reading one device, from no particular file. */
   public DeviceResult(final DeviceModel device)
   {
      this(List.of(device), null);
   }

   public DeviceResult(final List<DeviceModel> modules, final DataStream source)
   {
      assert Checks.check(modules != null && !modules.isEmpty());
      this.modules = List.copyOf(modules);
      this.source = source;
   }

   /** The file the devices were read from, or null. */
   public DataStream getSource()
   {
      return source;
   }

   /** The first device. */
   public DeviceModel getDevice()
   {
      return modules.getFirst();
   }

   @Override
   public String toString()
   {
      return "DeviceResult[" + modules + (source != null ? " from " + source : "") + "]";
   }
}
