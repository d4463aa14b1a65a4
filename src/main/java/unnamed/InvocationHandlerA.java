package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/** The event a device fires when the connections between its components have changed: the device is its source. */
public final class InvocationHandlerA extends ValueContext {
   public InvocationHandlerA(final MetadataTarget device) {
      super(device, "connections_changed");
      assert Checks.check(device != null);
   }
}
