package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/** The event a device fires when it is asked to wake up (its engine processes it again): the device is its source. */
public final class InvocationHandlerB extends ValueContext {
   public InvocationHandlerB(final MetadataTarget device) {
      super(device, "do_wake_up");
      assert Checks.check(device != null);
   }
}
