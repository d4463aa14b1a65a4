package unnamed;

import com.drarovan.ramona.core.CopyableObject;
import com.drarovan.ramona.core.DocumentObject;

/**
 * The accessors of a document parameter under the names the levels of the model class hierarchy give them (every
 * {@link ObservableParameter} has them).
 */
public interface DocumentParameter {

   /**
    * The same descriptor and copy operations, each under the name one hierarchy level uses.
    */
   TypeDescriptor asType();

   DocumentObject duplicate();

   ObjectType typeInfo();

   CopyableObject duplicateObject();

   ContextAccessor typeDescriptor();
}
