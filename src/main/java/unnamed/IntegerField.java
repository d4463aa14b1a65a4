package unnamed;

/** A whole-number parameter field of a device defined in code, with its range. */
public final class IntegerField extends DeviceFields.Field {
   private final IntRange range;

   private IntegerField(final String name, final IntRange range) {
      super(name);
      this.range = range;
   }

   public static IntegerField create(final String name, final IntRange range) {
      return new IntegerField(name, range);
   }

   public IntRange getRange() {
      return range;
   }

   @Override
   public boolean isPort() {
      return false;
   }
}
