/*
 * Holds a boolean for a control surface that comes either from a stored value or from a supplier
 * that takes precedence over it. sendIfChanged compares the current value with the last sent one.
 * On a change, or on the first send, it notifies the update listener, records the value and, while
 * subscribed, mirrors it into the hardware value state. Subscription changes are queued as
 * callbacks. Reads, sets and sends assert that they run on the control surface thread.
 */
package unnamed;

import com.drarovan.extension.controller.api.BooleanHardwareProperty;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public class BooleanHardwareValue extends HardwarePropertyBase implements BooleanHardwareProperty {

   private final HardwareValueState hardwareValue = new BooleanHardwareValueState(this, false);
   private boolean initialized;
   private boolean subscribed;
   /**
    * Can only be set while the driver is initializing, as checked in onUpdateHardware.
    */
   private Consumer hardwareListener;
   private BooleanSupplier valueSupplier;
   private boolean value;
   private boolean lastSent;


   public BooleanHardwareValue(final HardwareContext hwListeners) {
      super(hwListeners);
   }



   @Override
   public boolean currentValue() {
      assert check(isControlSurfaceThread());
      if (valueSupplier != null) {
         return valueSupplier.getAsBoolean();
      }
      return value;
   }

   @Override
   public boolean lastSentValue() {
      assert check(isControlSurfaceThread());
      return lastSent;
   }

   @Override
   public void setValue(final boolean valueOut) {
      assert check(isControlSurfaceThread());
      this.value = valueOut;
      // A direct set drops any supplier, so later reads return this value.
      valueSupplier = null;
   }

   @Override
   public void setValueSupplier(final BooleanSupplier supplier) {
      valueSupplier = supplier;
      // Clearing the supplier also resets the stored value to false, so reads fall back to false
      // rather than to an older value.
      if (supplier == null) {
         value = false;
      }
   }

   @Override
   public void onUpdateHardware(final Consumer onUpdate) {
      checkIsInitializingDriver();
      hardwareListener = onUpdate;
   }

   @Override
   protected boolean sendIfChanged() {
      assert check(isControlSurfaceThread());
      final boolean currentValue = currentValue();
      // Until initialized is set, the value is sent even if it equals lastSent, which starts as
      // false; clearInitialized forces the next call to send again.
      if (initialized && currentValue == lastSent) {
         return false;
      }
      if (hardwareListener != null) {
         hardwareListener.accept(Boolean.valueOf(currentValue));
      }
      lastSent = currentValue;
      initialized = true;
      if (subscribed) {
         exec(() -> hardwareValue.setBoolValue(currentValue));
      }
      onValueSent(currentValue);
      return true;
   }

   /**
    * Subclass hook, called after each actual send; it does nothing here.
    */
   protected void onValueSent(final boolean v) {
      assert check(isControlSurfaceThread());
   }

   @Override
   protected void clearInitialized() {
      initialized = false;
   }

   private void subscribe() {
      queueCallback(() -> {
         assert check(!subscribed);
         subscribed = true;
         final boolean currentValue = currentValue();
         // The current value is pushed when the subscription starts, so the mirrored state does
         // not wait for the next change; lastSent is not touched.
         exec(() -> hardwareValue.setBoolValue(currentValue));
      });
   }

   private void unsubscribe() {
      queueCallback(() -> {
         assert check(subscribed);
         subscribed = false;
      });
   }
}
