/*
 * Registers the non-persistent atom class for IFFT atoms, a single shared instance that inherits
 * its fields from the base atom class and adds none of its own. New objects come from createAtom,
 * and the default object from IfftAtom.createDefault.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

public class IfftAtomSpectrum extends AtomClass {
   public final static IfftAtomSpectrum INSTANCE = new IfftAtomSpectrum();

   private IfftAtomSpectrum() {
      super("ifft_atom",1849);
   }

   @Override
   public void initialize() {
      inheritFrom(AtomClass.INSTANCE);
   }

   @Override
   protected void addFields(List fieldMap) {
      super.addFields(fieldMap);
   }

   @Override
   public void postInitialize() {
      super.postInitialize();
   }

   @Override
   public Class getObjectClass() {
      return IfftAtom.class;
   }

   protected IfftAtom createAtom() {
      return new IfftAtom();
   }

   /**
    * Returning true makes the framework use getDefaultObject, which calls IfftAtom.createDefault
    * on each call.
    */
   @Override
   public boolean usesDefaultInstance() {
      return true;
   }

   public IfftAtom defaultAtom() {
      return IfftAtom.createDefault();
   }

   @Override
   public boolean isPersistent() {
      return false;
   }

   @Override
   public String getCategory() {
      return "spectrum";
   }

   @Override
   public MetadataHolder getDefaultObject() {
      return defaultAtom();
   }

   @Override
   protected MetadataHolder newObject() {
      return createAtom();
   }
}
