/*
 * An upgrade step that adds the occurrence, parameter and warp-marker selection names to the
 * object passed as its second argument.
 */
package unnamed;

import com.drarovan.base.serial.ClassReference;
import com.drarovan.base.serial.file.DocumentUpgradeStep;

public class NoteSelectionSchema extends DocumentUpgradeStep {
   @Override
   protected void readSchema(UpgradeObject setTransaction, UpgradeObject objectSetTransaction) {
      objectSetTransaction.add("occurrence_selection");
      objectSetTransaction.add("parameter_selection");
      objectSetTransaction.add("warp_marker_selection");
   }

   public NoteSelectionSchema() {
      super(3L, new ClassReference[]{new ClassReference(0, "float_core.note_selection")});
   }
}
