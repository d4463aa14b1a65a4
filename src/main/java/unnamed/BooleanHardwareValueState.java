/*
 * Keeps one boolean output state for its owner and reports a change to listeners only when a set
 * actually alters the value.
 */
package unnamed;

/**
 * The document-side state of a boolean hardware output ({@link BooleanHardwareValue}).
 */
public class BooleanHardwareValueState extends HardwareValueState {
   private final HardwarePropertyBase owner;
   private boolean value;

   public BooleanHardwareValueState(final HardwarePropertyBase owner, final boolean initialValue) {
      this.owner = owner;
      this.value = initialValue;
   }

   @Override
   public Object getValue() {
      return Boolean.valueOf(value);
   }

   @Override
   public void setBoolValue(final boolean newValue) {
      // Setting the same value again fires nothing, so repeated writes from hardware do not
      // produce repeated change events.
      if (newValue != value) {
         value = newValue;
         fireChanged();
      }
   }
}
