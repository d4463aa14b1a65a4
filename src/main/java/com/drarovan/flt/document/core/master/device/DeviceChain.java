package com.drarovan.flt.document.core.master.device;

import java.util.List;

import unnamed.LookupContext;
import unnamed.ObjectListParameter;

/**
 * A chain of devices (a track's chain, a nested chain of a container device): it owns its devices, in signal order,
 * through the list member that its class descriptor declares.
 */
public abstract class DeviceChain extends LookupContext {

   protected DeviceChain() {
   }

   /** The list member of the class that holds the devices. */
   protected abstract ObjectListParameter getDevicesField();

   /** The devices, in signal order. */
   @SuppressWarnings("unchecked")
   public List<Device> devices() {
      return (List<Device>) getDevicesField().getItems(this);
   }

   public int getDeviceCount() {
      return getDevicesField().getCount(this);
   }

   public Device getDevice(final int index) {
      assert unnamed.Checks.check(index >= 0 && index < getDeviceCount());
      return (Device) devices().get(index);
   }

   /** Routing mode in which only the chain's output goes on. */
   public static final int ROUTING_REPLACE = 1;

   private final java.util.List<Lane> lanes = new java.util.ArrayList<>();

   public int getRoutingMode() {
      return ROUTING_REPLACE;
   }

   /** Whether devices may be put into the chain. */
   public boolean allowsChildren() {
      return true;
   }

   /** The lanes the chain's devices are scheduled in (made when the chain is exported to the engine). */
   public List<Lane> getLanes() {
      return java.util.Collections.unmodifiableList(lanes);
   }

   private final ChainBody body = new ChainBody();

   /** The body of the chain: its groups of references to device values. */
   public ChainBody getBody() {
      return body;
   }

   /** The nearest ancestor (not the chain itself) of the given type, or {@code null}. */
   public com.drarovan.ramona.core.MetadataHolder getAncestor(final Class<?> type) {
      final com.drarovan.ramona.core.MetadataHolder parent = getParent();
      return parent == null ? null : parent.findParent(type);
   }

   /** Whether the chain can't be edited now: the track holding it is read-only. */
   public boolean isReadOnly() {
      final Object track = getAncestor(com.drarovan.flt.document.core.iface.TrackContext.class);
      return track instanceof final com.drarovan.flt.document.core.iface.TrackContext context && context.isReadOnly();
   }

   /** Inserts the device at the index (0 .. device count). */
   public void insertDevice(final DeviceNode device, final int index) {
      insertDevice(device, index, false, null);
   }

   /**
    * Inserts the device at the index (0 .. device count); with {@code replace} the device at the index (if any) is
    * taken out first. {@code onInserted}, when given, is told of the inserted device.
    */
   public void insertDevice(final DeviceNode device, final int index, final boolean replace,
      final java.util.function.Consumer<? super DeviceNode> onInserted) {
      assert unnamed.Checks.check(device != null && device.getParent() == null);
      assert unnamed.Checks.check(index >= 0 && index <= getDeviceCount());
      if (replace && index < getDeviceCount()) {
         getDevicesField().remove(this, index);
      }
      getDevicesField().insert(this, device, index);
      if (onInserted != null) {
         onInserted.accept(device);
      }
   }

   /** Inserts the devices, in their order, from the index on (see {@link #insertDevice(DeviceNode, int, boolean, java.util.function.Consumer)}). */
   public void insertDevices(final List devices, final int index, final boolean replace,
      final java.util.function.Consumer<? super DeviceNode> onInserted) {
      int at = index;
      for (final Object device : devices) {
         insertDevice((DeviceNode) device, at, replace && at == index, onInserted);
         ++at;
      }
   }

   /**
    * Whether this chain is the device chain of the given chain (a {@link unnamed.Chain}), or lies inside it: content
    * of that chain can't go into this one.
    */
   public boolean containsChain(final Object chain) {
      if (chain instanceof unnamed.Chain c && c.getDeviceChain() == this) {
         return true;
      }
      return chain != null && isWithin(chain);
   }

   /** Takes the device out of this chain (nothing when the chain doesn't hold it). */
   public void removeDevice(final Object device) {
      final int index = indexOf(device);
      if (index >= 0) {
         getDevicesField().remove(this, index);
      }
   }

   /**
    * Pastes the devices at the end of the chain: copies of them with {@code copy}, else the devices themselves,
    * taken out of the chains that hold them. With {@code dropOnto} they replace the chain's devices. The listener
    * hears when it is done, or why it failed.
    */
   public void pasteDevices(final java.util.Collection<?> devices, final boolean dropOnto, final boolean copy,
      final com.drarovan.base.async.CompletionListener listener) {
      try {
         final java.util.List<DeviceNode> nodes = new java.util.ArrayList<>();
         for (final Object device : devices) {
            final DeviceNode node = (DeviceNode) device;
            if (copy) {
               nodes.add((DeviceNode) node.copy());
            } else {
               if (node.getParent() instanceof DeviceChain from) {
                  from.removeDevice(node);
               }
               nodes.add(node);
            }
         }
         if (dropOnto) {
            while (getDeviceCount() > 0) {
               getDevicesField().remove(this, getDeviceCount() - 1);
            }
         }
         insertDevices(nodes, getDeviceCount(), false, null);
      } catch (final RuntimeException e) {
         if (listener == null) {
            throw e;
         }
         listener.onFailure(e);
         return;
      }
      if (listener != null) {
         listener.taskCompleted();
      }
   }

   /**
    * Pastes the devices of the chains (layers, mixer channels) into this chain, a track's chain: see
    * {@link #pasteDevices}; {@code copy} pastes copies and leaves the chains as they are.
    */
   public void pasteDevicesOnTrack(final java.util.Collection<?> chains, final boolean dropOnto, final boolean copy,
      final com.drarovan.base.async.CompletionListener listener) {
      final java.util.List<Device> devices = new java.util.ArrayList<>();
      for (final Object chain : chains) {
         final DeviceChain from = ((unnamed.DeviceLayer) chain).getDeviceChain();
         if (from != null && from != this) {
            devices.addAll(from.devices());
         }
      }
      pasteDevices(devices, dropOnto, copy, listener);
   }

   /**
    * Moves the devices of the chains (layers dropped onto this chain) into this chain at the index; with
    * {@code replace} they take the place of the device at the index. The listener hears when it is done.
    */
   public void insertItems(final java.util.Collection<?> chains, final int index, final boolean replace,
      final com.drarovan.base.async.CompletionListener listener) {
      try {
         final java.util.List<DeviceNode> nodes = new java.util.ArrayList<>();
         for (final Object chain : chains) {
            final DeviceChain from = ((unnamed.DeviceLayer) chain).getDeviceChain();
            if (from == null || from == this) {
               continue;
            }
            for (final Device device : new java.util.ArrayList<>(from.devices())) {
               from.removeDevice(device);
               nodes.add(device);
            }
         }
         insertDevices(nodes, Math.min(index, getDeviceCount()), replace, null);
      } catch (final RuntimeException e) {
         if (listener == null) {
            throw e;
         }
         listener.onFailure(e);
         return;
      }
      if (listener != null) {
         listener.taskCompleted();
      }
   }

   /** The track the chain is on, or {@code null}. */
   public unnamed.ChangeEvent getTrack() {
      return findAncestor(unnamed.ChangeEvent.class);
   }

   /** The first device of the chain that makes audio from notes (its instrument), or {@code null}. */
   public ChainDevice getSourceDevice() {
      for (final Device device : devices()) {
         if (device.getIoType() == unnamed.SignalFlow.NOTE_TO_AUDIO) {
            return device;
         }
      }
      return null;
   }

   /**
    * The signal that enters the chain: that of the device holding it (an instrument layer takes notes, an effect
    * layer audio), else that of its track (audio, effect, group and main tracks carry audio).
    */
   public unnamed.SignalType getSignalType() {
      final Device owner = findAncestor(Device.class);
      if (owner != null) {
         return owner.getIoType() == unnamed.SignalFlow.AUDIO_TO_AUDIO ? unnamed.SignalType.AUDIO
            : unnamed.SignalType.NOTE;
      }
      final unnamed.ChangeEvent track = getTrack();
      if (track == null) {
         return unnamed.SignalType.AUDIO;
      }
      final unnamed.TrackKind kind = track.getTrackKind();
      return kind == unnamed.TrackKind.INSTRUMENT || kind == unnamed.TrackKind.HYBRID ? unnamed.SignalType.NOTE
         : unnamed.SignalType.AUDIO;
   }

   /** The index of the device in the chain, or -1. */
   public int indexOf(final Object device) {
      return devices().indexOf(device);
   }

   /** Whether the device is one of the chain's devices. */
   public boolean contains(final unnamed.Device device) {
      return indexOf(device) >= 0;
   }

   /**
    * The point where the devices go when dropped on the chain as a whole: after the last of them when the chain holds
    * some of them, else at the end of the chain.
    */
   public com.drarovan.flt.document.core.iface.clipboard.device.DeviceChainInsertionPoint getInsertionPointFor(
      final List<? extends unnamed.Device> devices) {
      int index = -1;
      for (final unnamed.Device device : devices) {
         index = Math.max(index, indexOf(device));
      }
      return new com.drarovan.flt.document.core.iface.clipboard.device.DeviceChainInsertionPoint(this,
         index >= 0 ? index + 1 : getDeviceCount(), null);
   }
}
