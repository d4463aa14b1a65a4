package unnamed;

/**
 * The value to show on one pad of a controller (pad index and value, both 0..127), sent by
 * {@link SysexCommandBuilder#sendPadData}.
 */
public final class PadData {
   private final int padIndex;
   private final int value;

   public PadData(final int padIndex, final int value) {
      assert Checks.check(padIndex >= 0 && padIndex <= 127);
      assert Checks.check(value >= 0 && value <= 127);
      this.padIndex = padIndex;
      this.value = value;
   }

   public int getPadIndex() {
      return padIndex;
   }

   public int getValue() {
      return value;
   }

   @Override
   public boolean equals(final Object o) {
      return o instanceof PadData other && other.padIndex == padIndex && other.value == value;
   }

   @Override
   public int hashCode() {
      return padIndex * 128 + value;
   }
}
