package unnamed;

import java.io.IOException;
import java.util.List;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;

/**
 * A conversion of dropped files into one device made from all of them (the option of its modifier); with no file,
 * the loader makes its default device.
 */
abstract class AbstractDeviceLoader extends ConverterBase {
   AbstractDeviceLoader(final Modifier modifier) {
      super(modifier);
   }

   /** The device made from the files; the argument says how (a target, a setting), or is null. */
   public abstract Device loadDevice(DataStream[] input, Object context) throws IOException;

   /** The device made when there is no file. */
   protected abstract Device createDevice() throws DeviceNotFoundException, IOException;

   @Override
   public ConversionResult convertAllWith(final DataStream[] streams, final Object arg)
      throws DeviceNotFoundException, IOException {
      return new ConversionResult(List.of(streams.length == 0 ? createDevice() : loadDevice(streams, arg)));
   }

   @Override
   public ConversionResult convertAll(final DataStream[] streams) throws DeviceNotFoundException, IOException {
      return convertAllWith(streams, null);
   }
}
