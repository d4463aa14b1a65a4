package unnamed;

/**
 * A yes/no setting that other values follow (listeners hear each change as a {@link ValueContext}).
 */
public class BooleanSetting extends ListenableValue {

   public BooleanSetting(final boolean initialValue) {
      super(Boolean.valueOf(initialValue));
   }

   public boolean get() {
      return Boolean.TRUE.equals(getValue());
   }

   public void set(final boolean value) {
      setValue(Boolean.valueOf(value));
   }
}
