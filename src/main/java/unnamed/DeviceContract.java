package unnamed;

/** What every device offers besides its model: a summary copy of itself, as its chain shows it. */
public interface DeviceContract {
   com.drarovan.flt.document.core.master.device.DeviceInstance buildChainSummary();
}
