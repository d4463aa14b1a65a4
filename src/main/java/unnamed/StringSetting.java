package unnamed;

/**
 * A text setting that other values follow (listeners hear each change as a {@link ValueContext}).
 */
public class StringSetting extends ListenableValue {

   public StringSetting(final String initialValue) {
      super(initialValue != null ? initialValue : "");
   }

   public String get() {
      final Object value = getValue();
      return value != null ? value.toString() : "";
   }

   public void set(final String value) {
      setValue(value != null ? value : "");
   }
}
