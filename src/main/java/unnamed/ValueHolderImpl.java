package unnamed;

/**
 * The value of a {@link Parameter}: taken from the data bytes of a message, 7 bits a byte with the least significant
 * byte first (so the data of a pitch bend, {@code data1, data2}, give {@code data2 << 7 | data1}); without data it is
 * the value last set.
 */
public class ValueHolderImpl implements ValueHolder {

   public static final int BITS_PER_BYTE = 7;

   public ValueHolderImpl() {
   }

   /** The value for the data (numbers, one a data byte), or the value last set when there is no data. */
   public Object getValue(final Object[] data) {
      if (data == null || data.length == 0) {
         return (int) value;
      }
      int result = 0;
      for (int i = data.length - 1; i >= 0; --i) {
         final int b = data[i] instanceof Number n ? n.intValue() : 0;
         result = result << BITS_PER_BYTE | b & (1 << BITS_PER_BYTE) - 1;
      }
      return result;
   }

   @Override
   public void setRawValue(final double newValue) {
      value = newValue;
   }

   private double value;
}
