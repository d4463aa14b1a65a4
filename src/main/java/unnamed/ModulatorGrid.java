package unnamed;

/** The modulator grid of a device under the name the clipboard code gives it. */
public class ModulatorGrid extends com.drarovan.flt.document.core.master.device.ModulatorGrid
{
   public ModulatorGrid(final com.drarovan.flt.document.core.master.device.Device device)
   {
      super(device);
   }
}
