package unnamed;

/**
 * An integer value as it is saved with a device's parameters (say the number of its chains).
 */
public class IntValue {

   public IntValue(final int value) {
      this.value = value;
   }

   public int getValue() {
      return value;
   }

   @Override
   public boolean equals(final Object other) {
      return other instanceof IntValue v && v.value == value;
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(value);
   }

   @Override
   public String toString() {
      return Integer.toString(value);
   }

   private final int value;
}
