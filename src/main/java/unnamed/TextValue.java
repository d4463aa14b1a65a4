package unnamed;

import java.util.Objects;

/** A text that can be set and observed (listeners hear each change). */
public class TextValue extends ValueChangeSupport<String> {
   private String value;

   public TextValue(final String initialValue) {
      this.value = Objects.requireNonNull(initialValue);
   }

   @Override
   public String getValue() {
      return value;
   }

   public void setValue(final String newValue) {
      Objects.requireNonNull(newValue);
      if (value.equals(newValue))
         return;
      final String old = value;
      value = newValue;
      fireValueChanged(this, newValue, old);
   }
}
