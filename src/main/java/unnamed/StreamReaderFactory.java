package unnamed;

import java.io.IOException;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.device.DeviceData;

/**
 * Reads the data of a device from a file (a stream) for the registry it belongs to.
 */
public abstract class StreamReaderFactory
{
   protected StreamReaderFactory(final DeviceReaderRegistry registry)
   {
      assert Checks.check(registry != null);
      registry.register(this);
   }

   /** Reads the device data from the stream; the argument says how (a modifier, a target), or is null. */
   public abstract DeviceData read(DataStream stream, Object arg) throws IOException;
}
