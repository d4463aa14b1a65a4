package unnamed;

import com.drarovan.ramona.core.CoreModelObject;
import com.drarovan.ramona.core.InvariantFailedException;

/**
 * A parameter object of the model ({@link AbstractParameter}: a label and its numeric settings), under the names
 * that the levels of the model class hierarchy give it and its class descriptor.
 */
public interface ParameterModel2 extends CoreModelObject, com.drarovan.ramona.core.DataObject {

   CoreObjectDescriptor getCoreObjectDescriptor();

   ModelObjectDescriptor getModelObjectDescriptor();

   DataObjectDescriptor getDataObjectDescriptor();

   com.drarovan.ramona.core.DataObject copyDataObject();

   ValueObjectDescriptor getValueObjectDescriptor();

   ValueObject copyValueObject();

   void checkInvariants() throws InvariantFailedException;

   /** The type of the parameter: the parameter class descriptor, unless a kind of parameter names its own. */
   default ParameterType getType() {
      return ParameterType.INSTANCE;
   }
}
