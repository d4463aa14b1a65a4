package unnamed;

import java.util.Objects;

/**
 * A value with listeners: setting another value tells them (with a {@link ValueContext} of old and new value).
 */
public class ListenableValue {

   public ListenableValue(final Object initialValue) {
      this.value = initialValue;
   }

   public Object getValue() {
      return value;
   }

   public void setValue(final Object newValue) {
      final Object old = value;
      if (!Objects.equals(old, newValue)) {
         value = newValue;
         listeners.fireValueChanged(this, newValue, old);
      }
   }

   public void addListener(final ValueListener3 listener) {
      listeners.addListener(listener);
   }

   public void removeListener(final ValueListener3 listener) {
      listeners.removeListener(listener);
   }

   public int getListenerCount() {
      return listeners.getListenerCount();
   }

   private Object value;
   private final ChangeNotifier listeners = new ChangeNotifier();
}
