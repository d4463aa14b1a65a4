package unnamed;

/**
 * The operating modes that a controller is switched to by the mode command of {@link SysexCommandBuilder}; each
 * mode is sent as its byte value.
 */
public enum SysexMode {
   STANDALONE(0),
   HOSTED(1),
   PROGRAMMER(2);

   private final byte value;

   SysexMode(final int value) {
      this.value = (byte) value;
   }

   public byte getValue() {
      return value;
   }
}
