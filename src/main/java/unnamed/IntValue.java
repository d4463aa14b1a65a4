package unnamed;

import com.drarovan.ramona.core.Element;

/**
 * An int value object: as it is saved with a device's parameters (say the number of its chains), and as the proxy
 * of an {@link IntValueObject}.
 */
public class IntValue extends IntValueObject implements ValueHolder, NumericValueObject, ScalarValueObject, Element {

   public IntValue(final int value) {
      setRawValue(value);
   }

   @Override
   public ContextAccess getContextAccess() {
      return ValueKind.IntValueClass.INSTANCE;
   }

   @Override
   public void setRawValue(final double newValue) {
      setRawValue((int) Math.round(newValue));
   }

   @Override
   public String toString() {
      return Integer.toString(value);
   }
}
