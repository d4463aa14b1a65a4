package unnamed;

import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.MetadataHolder;

/**
 * A parameter node of the document (the level of the model class hierarchy that {@link ParameterBase} extends).
 */
public abstract class ParameterNode extends DocumentObject {

   protected ParameterNode() {
   }

   /**
    * Releases the node (another name of {@link #dispose()} that the generated classes override to drop their
    * listeners first).
    */
   public void unregisterListener() {
      dispose();
   }

   /** Registers the coming change of a member with the change recorder (see {@link MetadataHolder}). */
   protected static void recordSet(final MemberDescriptor member, final MetadataHolder object, final Object newValue) {
      recordChange(member, object, newValue);
   }
}
