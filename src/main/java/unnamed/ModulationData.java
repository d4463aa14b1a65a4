package unnamed;

import com.drarovan.flt.document.core.master.device.CurveSection;
import com.drarovan.ramona.core.MetadataHolder;

/** A captured modulation (curve section) of a preset: the owner of its target, its span and options. */
public class ModulationData {
   private final MetadataHolder targetOwner;
   private final double start;
   private final double end;
   private final int options;

   protected ModulationData(final CurveSection section) {
      this.targetOwner = section.getTarget() == null ? null : section.getTarget().getOwner();
      this.start = section.getStart();
      this.end = section.getEnd();
      this.options = section.getOptions();
   }

   public static ModulationData of(final CurveSection section) {
      return new ModulationData(section);
   }
}
