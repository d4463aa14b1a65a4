package com.drarovan.flt.document.core.master.device;

import unnamed.ContextAccess;
import unnamed.DocumentNodeDescriptor;
import unnamed.LookupContextDescriptor;

/**
 * The class descriptor of devices ("device"): the descriptor that a device gives at every level of the device
 * hierarchy.
 */
public class DeviceDescriptor extends ContextAccess
   implements DeviceModelDescriptor, DeviceElementDescriptor, ItemChainDescriptor, ChannelStateDescriptor,
   LookupContextDescriptor, DocumentNodeDescriptor {

   public static final DeviceDescriptor DEFAULT = new DeviceDescriptor("device", 4471);

   /** The modulators of a device (its modulator bank), a list of every kind of device (each is a "device"). */
   public static final unnamed.ObjectListParameter MODULATORS = new unnamed.ObjectListParameter("modulators", -32001,
      DEFAULT, DeviceModulator.TYPE, unnamed.ReferenceStrength.STRONG, "modulator", 0, null, 0) {
      @Override
      public java.util.List getItems(final com.drarovan.ramona.core.MetadataTarget object) {
         return object instanceof final Device device ? device.modulators().entries() : java.util.List.of();
      }

      @Override
      public void insert(final com.drarovan.ramona.core.MetadataTarget object,
         final com.drarovan.ramona.core.MetadataHolder item, final int index) {
         ((Device) object).modulators().add((Modulator) item);
      }
   };

   private final unnamed.SignalFlow signalFlow;

   protected DeviceDescriptor(final String name, final int id) {
      this(name, id, unnamed.SignalFlow.AUDIO_TO_AUDIO);
   }

   /** A descriptor of devices of a kind that takes in and gives out what the signal flow says. */
   protected DeviceDescriptor(final String name, final int id, final unnamed.SignalFlow signalFlow) {
      super(name, id);
      assert unnamed.Checks.check(signalFlow != null);
      this.signalFlow = signalFlow;
      if (DEFAULT != null) {
         setSuperClass(DEFAULT);
      }
   }

   /** What devices of this kind take in and give out (audio effects, the default, take audio and give audio). */
   public unnamed.SignalFlow getSignalFlow() {
      return signalFlow;
   }

   @Override
   public Class getObjectClass() {
      return DeviceInstance.class;
   }
}
