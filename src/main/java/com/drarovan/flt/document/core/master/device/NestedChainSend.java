package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ChainEntries;
import unnamed.LookupContext;

/**
 * A nested device chain of a container device (a layer of a layer device, a pad of a drum machine, a chain of a
 * selector): its devices in signal order, the mixer channel that its signal goes through into the container, and
 * the key it plays on (drum pads). The container ({@link ChainList}) gives it the track, slot and context it works in.
 * As a drum pad it is a place to paste devices onto: copies of them go into its chain.
 */
public class NestedChainSend extends LookupContext implements unnamed.ChainElement, unnamed.DrumPad {
   /** The key of a chain that does not play on a single key. */
   public static final int NO_KEY = -1;

   /** The devices; one added becomes the chain's child (see {@link #getDeviceList()}). */
   private final List<DeviceElement> devices = new ArrayList<>() {
      @Override
      public boolean add(final DeviceElement device) {
         add(size(), device);
         return true;
      }

      @Override
      public void add(final int index, final DeviceElement device) {
         super.add(index, device);
         device.setParent(NestedChainSend.this, DEVICES);
      }
   };
   private final ChainDevices chainDevices = new ChainDevices(devices);
   private final MixerChannelDevice mixerChannel = new MixerChannelDevice();
   private ChainList chain;
   private MetadataHolder track;
   private int slot = -1;
   private MetadataHolder context;
   private int key = NO_KEY;

   protected NestedChainSend() {
      mixerChannel.setParent(this, null);
   }

   /** A new empty chain. */
   public static NestedChainSend create() {
      return new NestedChainSend();
   }

   /** A new empty chain playing on the given key (a drum pad). */
   public static NestedChainSend create(final int key) {
      final NestedChainSend result = new NestedChainSend();
      result.setKey(key);
      return result;
   }

   /** The container (the list of chains of a device) that holds this chain, or {@code null}. */
   public ChainList getChainList() {
      return chain;
   }

   /** The devices of the chain, as the chain that devices are put into and taken out of. */
   public ChainDevices getChain() {
      return chainDevices;
   }

   /** Called by the container when it takes or releases the chain. */
   void setChain(final ChainList newChain) {
      chain = newChain;
      setParent(newChain, null);
   }

   /** The device that holds this chain, or {@code null}. */
   public Device baseDevice() {
      return chain == null ? null : (Device) chain.findParent(Device.class);
   }

   /** The devices of the chain, in signal order (the list itself: adding to it adds a device). */
   public List<DeviceElement> getDeviceList() {
      return devices;
   }

   public int getDeviceCount() {
      return devices.size();
   }

   public DeviceElement getDevice(final int index) {
      return devices.get(index);
   }

   /** The class descriptor of chains. */
   public static final unnamed.ContextAccess TYPE = new unnamed.ContextAccess("nested_chain", 4476) {
      @Override
      public Class getObjectClass() {
         return NestedChainSend.class;
      }
   };

   /** The key the chain plays on, as a member of its class. */
   public static final unnamed.IntParameter KEY = new unnamed.IntParameter("key", -32007, TYPE, NO_KEY, 0, NO_KEY,
      127) {
      @Override
      public Object getValue(final com.drarovan.ramona.core.MetadataTarget object) {
         return ((NestedChainSend) object).getKey();
      }

      @Override
      public void setRawValue(final com.drarovan.ramona.core.MetadataTarget object, final Object value) {
         ((NestedChainSend) object).setKey((Integer) value);
      }
   };

   /** The devices of the chain, in signal order, as a list of its class. */
   public static final unnamed.ObjectListParameter DEVICES = new unnamed.ObjectListParameter("devices", -32008, TYPE,
      DeviceDescriptor.DEFAULT, unnamed.ReferenceStrength.STRONG, "device", 0, null, 0) {
      @Override
      public List getItems(final com.drarovan.ramona.core.MetadataTarget object) {
         return ((NestedChainSend) object).getDeviceList();
      }

      @Override
      public void insert(final com.drarovan.ramona.core.MetadataTarget object,
         final com.drarovan.ramona.core.MetadataHolder item, final int index) {
         ((NestedChainSend) object).getChain().insert((DeviceElement) item, index, false, null);
      }
   };

   @Override
   public unnamed.ContextAccess getContextAccess() {
      return TYPE;
   }

   private final unnamed.ListenableValue name = new unnamed.ListenableValue("");
   private final unnamed.ChangeNotifier changeListeners = new unnamed.ChangeNotifier();

   /** The name the chain shows (empty until the user names it). */
   public String getName() {
      return (String) name.getValue();
   }

   public void setName(final String newName) {
      assert unnamed.Checks.check(newName != null);
      final String old = getName();
      if (!old.equals(newName)) {
         name.setValue(newName);
         changeListeners.fireValueChanged(this, newName, old);
      }
   }

   /** The name, as an observable value. */
   public unnamed.ListenableValue nameProperty() {
      return name;
   }

   /** Adds a listener that hears the changes of the chain (its name, its key). */
   public void addChangeListener(final unnamed.ValueListener3 listener) {
      changeListeners.addListener(listener);
   }

   /** Takes the saved state of the chain: its name and the key it plays on. */
   public void readChainHooks(final ChainHooks hooks, final unnamed.DocumentReader reader) {
      setKey(hooks.getKey());
      readChainHookValues(hooks, reader);
   }

   /** Takes the saved values of the chain (its name), leaving its structure as it is. */
   public void readChainHookValues(final ChainHooks hooks, final unnamed.DocumentReader reader) {
      setName(hooks.getName() == null ? "" : hooks.getName());
   }

   public MixerChannelDevice getMixerChannel() {
      return mixerChannel;
   }

   public int getKey() {
      return key;
   }

   public void setKey(final int key) {
      assert unnamed.Checks.check(key == NO_KEY || key >= 0 && key < 128);
      this.key = key;
   }

   public void setTrack(final MetadataHolder track) {
      this.track = track;
   }

   public void setSlot(final int slot) {
      this.slot = slot;
   }

   public void setContext(final MetadataHolder context) {
      this.context = context;
   }

   /**
    * Hands the devices of the chain to the consumer, and those of the chains nested in them.
    *
    * @param includeSelf  whether the chain itself is handed over first
    * @param enabledOnly  whether switched-off devices (and what is nested in them) are left out
    * @param nestedOnly   passed on to the nested chains: whether inactive nested chains are visited too
    */
   public void forEachDevice(final Consumer consumer, final boolean includeSelf, final boolean enabledOnly,
      final boolean nestedOnly) {
      if (includeSelf) {
         consumer.accept(this);
      }
      for (final DeviceElement device : List.copyOf(devices)) {
         if (enabledOnly && !device.isEnabled()) {
            continue;
         }
         consumer.accept(device);
         device.forEachItem(consumer, nestedOnly);
      }
   }

   /** Hands every device of the chain and of all chains nested in it to the consumer. */
   public void forEachDeviceDeep(final Consumer consumer) {
      for (final DeviceElement device : List.copyOf(devices)) {
         consumer.accept(device);
         device.forEachItemDeep(consumer);
      }
   }

   /**
    * Hands the entries ({@link unnamed.ChainEntry}) of the chain's devices to the consumer.
    *
    * @param includeSelf whether the chain's own entry comes first
    * @param groupsOnly  passed on to nested chains: whether only active chains are listed
    * @param deep        whether the devices of nested chains are listed too
    */
   public void forEachDeviceFlat(final Consumer consumer, final boolean includeSelf, final boolean groupsOnly,
      final boolean deep) {
      if (includeSelf) {
         consumer.accept(ChainEntries.of(this));
      }
      for (final DeviceElement device : List.copyOf(devices)) {
         consumer.accept(ChainEntries.of(device));
         if (deep) {
            device.forEachItemFlat(consumer, groupsOnly, true);
         }
      }
   }

   // ---------------------------------------------------------------------------------------------------------------
   // As a drum pad

   @Override
   public boolean contains(final Object item) {
      return devices.stream().anyMatch(d -> d == item || d instanceof final Device device && device.contains(item));
   }

   @Override
   public com.drarovan.ramona.core.MetadataTarget getLayer() {
      return devices.isEmpty() ? null : this;
   }

   /** Nothing draws the pads here, so there is no preview to show or drop. */
   @Override
   public void refreshPreview() {
   }

   @Override
   public void previewDevices(final Collection devices, final boolean dropOnto) {
   }

   @Override
   public void previewChoiceItems(final Collection items, final Object pasteMode, final boolean dropOnto) {
   }

   /** Copies of the chains' devices go onto the pad (see {@link #placeDevices}). */
   @Override
   public void placeItems(final Collection items, final boolean dropOnto,
      final com.drarovan.base.async.CompletionListener listener) {
      placeDevices(devicesOf(items), dropOnto, listener);
   }

   @Override
   public void layerItems(final Collection items, final boolean dropOnto,
      final com.drarovan.base.async.CompletionListener listener) {
      layerDevices(devicesOf(items), dropOnto, listener);
   }

   /** Copies of the devices go into the pad's chain: after its devices when dropped onto it, else instead of them. */
   @Override
   public void placeDevices(final Collection devices, final boolean dropOnto,
      final com.drarovan.base.async.CompletionListener listener) {
      if (!dropOnto) {
         chainDevices.clear();
      }
      layerDevices(devices, dropOnto, listener);
   }

   /** Copies of the devices go into the pad's chain, after the devices it holds. */
   @Override
   public void layerDevices(final Collection devices, final boolean dropOnto,
      final com.drarovan.base.async.CompletionListener listener) {
      refreshPreview();
      for (final Object device : devices) {
         chainDevices.insert(((DeviceElement) device).copyElement(), this.devices.size(), false, null);
      }
      listener.taskCompleted();
   }

   @Override
   public void placeChoiceItems(final Collection items, final Object pasteMode, final boolean dropOnto,
      final com.drarovan.base.async.CompletionListener listener) {
      placeDevices(items, dropOnto, listener);
   }

   private static List<Device> devicesOf(final Collection chains) {
      final List<Device> result = new ArrayList<>();
      for (final Object chain : chains) {
         result.addAll(((unnamed.DeviceLayer) chain).getDeviceChain().devices());
      }
      return result;
   }
}
