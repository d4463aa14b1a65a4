package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.serial.DocumentReader;

/**
 * A component of a device that owns parameters and stores them as one component of the device's saved state: it
 * writes its state for a {@link ComponentKey} and reads it back.
 */
public interface ParameterOwner {

   /** The key under which the component's state is stored. */
   String getKey();

   /** The class definition of the component. */
   ContextAccess getDefinition();

   int getId();

   /** Writes the component's state for the key (a save, a copy, a conversion). */
   ComponentHost createComponent(ComponentKey key);

   /** Writes the component's state for the key (see {@link #createComponent}). */
   default ComponentHost accept(final ComponentKey key) {
      return createComponent(key);
   }

   /** Reads the component's state back. */
   void readFromStream(ComponentHost state, DocumentReader reader) throws InvalidDocumentException;

   /** Called after loading when the stored state had nothing for this component. */
   void finishLoad();
}
