package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.MetadataHolder;

/**
 * A component of a device that owns parameters and stores them as one component of the device's saved state: it
 * writes its state for a {@link ComponentKey} ({@link #createComponent}), reads it back ({@link #load}), and goes
 * back to its defaults when the saved state has nothing for it. Implemented by model objects.
 */
public interface ParameterOwner {

   /** The class definition of the component. */
   default ContextAccess getDefinition() {
      return ((MetadataHolder) this).getContextAccess();
   }

   int getId();

   /** Writes the component's state for the key (a save, a copy, a conversion). */
   ComponentHost createComponent(ComponentKey key);

   /** Writes the component's state for the key (see {@link #createComponent}). */
   default ComponentHost accept(final ComponentKey key) {
      return createComponent(key);
   }

   /** Reads the component's state back from its stored form. */
   void load(ComponentHost state, DocumentReader reader) throws InvalidDocumentException;

   /** Lets go of what the component took from its stored form (before it is read anew or dropped). */
   void unload(ComponentHost state, DocumentReader reader);

   /** Puts the component back to its defaults. */
   void resetToDefaults();
}
