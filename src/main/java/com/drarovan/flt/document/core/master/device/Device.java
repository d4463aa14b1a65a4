package com.drarovan.flt.document.core.master.device;

import java.util.UUID;

import com.drarovan.flt.device.MixedDevice;
import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ChangeEvent;

/**
 * A device in a project, under the name that device references, chains and faults use (see {@link DeviceNode}).
 * As a {@link DeviceRef} it names itself; it has a lasting identity (its UUID), the chain and the device it is
 * nested in, its track, and its modulators.
 */
public abstract class Device extends DeviceNode implements DeviceRef, unnamed.Device, unnamed.ChainItem, ChainDevice,
   ComponentContainer {
   private UUID uuid = UUID.randomUUID();

   protected Device() {
   }

   @Override
   public Device device() {
      return this;
   }

   @Override
   public UUID uuid() {
      return uuid;
   }

   /** The identity of the kind of device: by default the one derived from the name of its class descriptor. */
   @Override
   public MixedDevice deviceId() {
      return MixedDevice.builtin(getContextAccess().getName());
   }

   /** The device's name as reports show it: its "name" member when its class has one, else the name of its kind. */
   public String getName() {
      final unnamed.MemberDescriptor member = getContextAccess().getMember("name");
      if (member instanceof final unnamed.AttributeDescriptor attribute
            && attribute.getValue(this) instanceof final String name && !name.isEmpty()) {
         return name;
      }
      return getContextAccess().getName();
   }

   /** The chain that holds the device, or {@code null}. */
   public DeviceChain chain() {
      return findAncestor(DeviceChain.class);
   }

   @Override
   public DeviceChain getChain() {
      return chain();
   }

   @Override
   public unnamed.ContextAccess getDefinition() {
      return getContextAccess();
   }

   /** The type of the device: its class descriptor when that is a device type, else the default type. */
   @Override
   public unnamed.DeviceType getDeviceType() {
      return unnamed.DeviceType.of(getContextAccess());
   }

   /** What the device's editor has selected (made with the device; not part of the document). */
   @Override
   public unnamed.EditorSelection getEditorSelection() {
      if (editorSelection == null) {
         editorSelection = new unnamed.EditorSelection();
      }
      return editorSelection;
   }

   private transient unnamed.EditorSelection editorSelection;

   @Override
   public com.drarovan.flt.document.core.iface.TrackContext getDocument() {
      return findAncestor(com.drarovan.flt.document.core.iface.TrackContext.class);
   }

   /** The device's name (see {@link #getName()}; then the name the user gives it), as an observable value. */
   @Override
   public unnamed.ListenableValue getNameValue() {
      if (nameValue == null) {
         nameValue = new unnamed.ListenableValue(getName());
      }
      return nameValue;
   }

   private transient unnamed.ListenableValue nameValue;

   /** Names the device: its "name" member (when its class has one) and the name the user gave it. */
   @Override
   public void setName(final String name) {
      super.setName(name);
      getNameValue().setValue(name);
   }

   /** Devices have no buses of their own; plug-in devices override this. */
   @Override
   public unnamed.ListenableValue getPluginBusCountValue() {
      return null;
   }

   /** Devices hold no sample; sampler devices override this. */
   @Override
   public unnamed.ListenableValue getSampleValue() {
      return null;
   }

   /** The parameter with the id among the device's contents (searched depth first), or {@code null}. */
   @Override
   public unnamed.Parameter getParameter(final String id) {
      return findParameter(this, id);
   }

   private static unnamed.Parameter findParameter(final MetadataHolder holder, final String id) {
      for (final com.drarovan.ramona.core.ManagedObject child : holder.getChildren(null)) {
         if (child instanceof final unnamed.Parameter parameter && id.equals(parameter.getName())) {
            return parameter;
         }
         if (child instanceof final MetadataHolder nested && !(child instanceof Device)) {
            final unnamed.Parameter found = findParameter(nested, id);
            if (found != null) {
               return found;
            }
         }
      }
      return null;
   }

   /** The device's components (its parameters, modules and chains): the objects it holds directly. */
   @Override
   public java.util.List getComponents() {
      return getChildren(null);
   }

   /** The device that this device is nested in, or {@code null} for a device of a track's chain. */
   public Device parent() {
      return findAncestor(Device.class);
   }

   /** The root of the device's document tree. */
   public MetadataHolder root() {
      return getRoot();
   }

   @Override
   public unnamed.SignalFlow getIoType() {
      return getSignalFlow();
   }

   /** The track the device is on, or {@code null}. */
   public ChangeEvent track() {
      return findAncestor(ChangeEvent.class);
   }

   /** The index that a node id of a device's contents names when it is a plain number ("12"). */
   public static int parseIndex(final String nodeId) {
      return Integer.parseInt(nodeId.trim());
   }

   /**
    * The index that a node id names in its other form: a name with the index after an underscore ("PARAM_12") or
    * in brackets ("param[12]").
    */
   public static int parseAlternativeIndex(final String nodeId) {
      final String id = nodeId.trim();
      if (id.endsWith("]")) {
         final int open = id.lastIndexOf('[');
         if (open > 0) {
            return Integer.parseInt(id.substring(open + 1, id.length() - 1));
         }
      }
      final int underscore = id.lastIndexOf('_');
      if (underscore > 0 && underscore < id.length() - 1) {
         return Integer.parseInt(id.substring(underscore + 1));
      }
      throw new NumberFormatException("no index in node id " + nodeId);
   }

   /** The modulators of the device (its modulator bank component, made when it has none yet). */
   public ModulatorBank modulators() {
      if (getComponent(ModulatorBank.class) == null) {
         putComponent(new ModulatorBank(this));
      }
      return (ModulatorBank) getComponent(ModulatorBank.class);
   }

   /** The device's modulators as a grid of columns and rows. */
   @Override
   public unnamed.ModulatorGrid getModulatorGrid() {
      return modulators().getGrid();
   }

   /** Whether the item lies inside this device (is one of its descendants). */
   @Override
   public boolean contains(final Object item) {
      return item instanceof final MetadataHolder holder && holder != this && holder.isDescendantOf(this);
   }

   /** Puts a copy of the other device in this device's place in its chain (see {@link unnamed.Device}). */
   @Override
   public void applyTo(final unnamed.Device other, final com.drarovan.base.async.CompletionListener onFinish) {
      final DeviceChain chain = chain();
      final int index = chain != null ? chain.indexOf(this) : -1;
      if (index < 0 || !(other instanceof final Device source)) {
         if (onFinish != null) {
            onFinish.onFailure(new IllegalStateException("no device to take the place of " + this));
         }
         return;
      }
      final DeviceNode copy = (DeviceNode) source.copy();
      chain.insertDevice(copy, index, true, null);
      if (onFinish != null) {
         onFinish.taskCompleted();
      }
   }
}
