package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The value of a hardware output as the document side sees it (the value last sent to the hardware), with
 * listeners on the document thread (for example a controller's on-screen view).
 */
public abstract class HardwareValueState {
   private final List<ValueListener3<Object>> listeners = new ArrayList<>(1);

   public abstract Object getValue();

   public void setBoolValue(final boolean value) {
      throw new IllegalStateException(getClass().getSimpleName() + " does not hold a boolean");
   }

   protected void fireChanged() {
      final Object value = getValue();
      for (final ValueListener3<Object> listener : new ArrayList<>(listeners)) {
         listener.eventOccurred(value);
      }
   }
}
