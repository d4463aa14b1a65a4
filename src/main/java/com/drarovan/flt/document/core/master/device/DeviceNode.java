package com.drarovan.flt.document.core.master.device;

/**
 * A device in a project, under the name that device lists, conversions and insertions use (see
 * {@link DeviceInstance}).
 */
public abstract class DeviceNode extends DeviceInstance {
   protected DeviceNode() {
   }

   /** What the device takes in and gives out, as its kind (its class descriptor) says. */
   public unnamed.SignalFlow getSignalFlow() {
      return checkInvariants().getSignalFlow();
   }

   /** What holds the device (a chain, a layer), or {@code null} when it is in none yet. */
   public com.drarovan.ramona.core.MetadataHolder getContainer() {
      return getParent();
   }

   /** Names the device: its "name" member, when its class has one. */
   public void setName(final String name) {
      if (getContextAccess().getMember("name") instanceof final unnamed.AttributeDescriptor attribute) {
         attribute.setValue(this, name);
      }
   }
}
