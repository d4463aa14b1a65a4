package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/** The atom that computes the gain reduction of a dynamics processor from its detector level. */
public class GainComputer extends MetadataHolder {
   protected GainComputer() {
   }
}
