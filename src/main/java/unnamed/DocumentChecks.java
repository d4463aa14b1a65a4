package unnamed;

import com.drarovan.flt.document.core.master.device.DeviceTree;

/** Checks of the consistency of parts of a document, for assertions. */
public class DocumentChecks extends Checks {
   protected DocumentChecks() {
   }

   /** Whether the device tree is consistent: its change notifier is there to tell its views. */
   public static boolean isConsistent(final DeviceTree tree) {
      return tree != null && tree.getChangeNotifier() != null;
   }
}
