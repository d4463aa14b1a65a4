package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/** The atom that turns a spectrum back into a signal (inverse FFT); it has no settings of its own. */
public class IfftAtom extends MetadataHolder {
   public static IfftAtom createDefault() {
      return new IfftAtom();
   }

   protected IfftAtom() {
   }

   @Override
   public ContextAccess getContextAccess() {
      return IfftAtomSpectrum.INSTANCE;
   }
}
