package unnamed;

import com.drarovan.flt.document.core.master.device.DrumMachine;

/** Access to the parts of drum machine devices. */
public final class DrumMachines {
   private DrumMachines() {
   }

   /** The pads of the drum machine. */
   public static DrumPads getPads(final DrumMachine drumMachine) {
      return drumMachine.getDrumPads();
   }
}
