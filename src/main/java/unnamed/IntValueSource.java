package unnamed;

import com.drarovan.ramona.core.Element;
import com.drarovan.ramona.core.IntegerParameter;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.Parameter;

/**
 * An object that holds one int value ({@link IntValueObject}): its value member as a handle, its kind under the
 * names of the levels of the model class hierarchy, and its proxy ({@link IntValue}) under theirs.
 */
public interface IntValueSource {

   /** The value member of the object as a handle (its value, listeners). */
   IntegerParameter getIntegerParameter();

   Parameter getParameter();

   ValueTypeInfo getValueTypeInfo();

   MetadataTarget getMetadataTarget();

   TypeInfo getTypeInfo();

   ValueObject asValueObject();

   NumericTypeInfo getNumericTypeInfo();

   ValueHolder asValueHolder();

   ScalarTypeInfo getScalarTypeInfo();

   NumericValueObject asNumericValue();

   PrimitiveTypeInfo getPrimitiveTypeInfo();

   ScalarValueObject asScalarValue();

   Element asElement();

   BasicTypeInfo getBasicTypeInfo();
}
