package unnamed;

import com.drarovan.ramona.core.CoreModelObject;
import com.drarovan.ramona.core.InvariantFailedException;

/**
 * A parameter object of the model ({@link AbstractParameter}: a label and its numeric settings), under the names
 * that the levels of the model class hierarchy give it and its class descriptor.
 */
public interface ParameterModel2 extends CoreModelObject, ValueObject, com.drarovan.ramona.core.DataObject {

   CoreObjectDescriptor getCoreObjectDescriptor();

   ModelObjectDescriptor getModelObjectDescriptor();

   DataObjectDescriptor getDataObjectDescriptor();

   com.drarovan.ramona.core.DataObject copyDataObject();

   ValueObjectDescriptor getValueObjectDescriptor();

   ValueObject copyValueObject();

   void checkInvariants() throws InvariantFailedException;
}
