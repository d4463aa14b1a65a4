package com.drarovan.flt.widget.core.device;

import java.util.HashMap;
import java.util.Map;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.AbstractNode;
import unnamed.Device;
import unnamed.ListenerRegistry;
import unnamed.ValueListener3;

/**
 * The state of a device widget (class {@link DeviceWidget}): the device shown, whether it is selected, the cursor,
 * enabled, active, being hot-swapped, whether the device selection has the focus and whether the device is
 * licensed; and the widget flags and objects of the base widget class. Each boolean is read, set (listeners told
 * when it changes) and applied (listeners told in any case), by the ids of its class descriptor.
 */
public class DeviceState extends AbstractNode
{
   Device device;
   boolean selected = false;
   boolean cursor = false;
   boolean deviceEnabled = true;
   boolean deviceActive = true;
   boolean beingHotSwapped = false;
   boolean deviceSelectionHasFocus = false;
   boolean deviceLicensed = true;

   private final Map<Integer, Boolean> flags = new HashMap<>();
   private final Map<Integer, MetadataHolder> objects = new HashMap<>();
   private final Map<Integer, ListenerRegistry> listeners = new HashMap<>();

   public DeviceState()
   {
   }

   public Device getDevice()
   {
      return device;
   }

   /** The object member of the base widget class with the id ({@code null} while unset). */
   public MetadataHolder getObject(final int id)
   {
      return objects.get(id);
   }

   public void setObject(final int id, final MetadataHolder value)
   {
      objects.put(id, value);
      fire(id, value);
   }

   public MetadataHolder getObject7598()
   {
      return getObject(7598);
   }

   public MetadataHolder getObject7605()
   {
      return getObject(7605);
   }

   public MetadataHolder getObject7661()
   {
      return getObject(7661);
   }

   private boolean flag(final int id)
   {
      return flags.getOrDefault(id, false);
   }

   private void setFlag(final int id, final boolean value)
   {
      if (flag(id) != value)
      {
         flags.put(id, value);
         fire(id, value);
      }
   }

   private void addListener(final int id, final ValueListener3 listener)
   {
      listeners.computeIfAbsent(id, k -> new ListenerRegistry()).addListener(listener);
   }

   private void removeListener(final int id, final ValueListener3 listener)
   {
      final ListenerRegistry registry = listeners.get(id);
      if (registry != null)
      {
         registry.removeListener(listener);
      }
   }

   private void fire(final int id, final Object value)
   {
      final ListenerRegistry registry = listeners.get(id);
      if (registry != null)
      {
         registry.fireEvent(value);
      }
   }

   public boolean isFlag7600()
   {
      return flag(7600);
   }

   public void setFlag7600(final boolean value)
   {
      setFlag(7600, value);
   }

   public void addFlag7600Listener(final ValueListener3 listener)
   {
      addListener(7600, listener);
   }

   public void removeFlag7600Listener(final ValueListener3 listener)
   {
      removeListener(7600, listener);
   }

   public boolean isFlag7601()
   {
      return flag(7601);
   }

   public void addFlag7601Listener(final ValueListener3 listener)
   {
      addListener(7601, listener);
   }

   public void removeFlag7601Listener(final ValueListener3 listener)
   {
      removeListener(7601, listener);
   }

   public boolean isFlag7602()
   {
      return flag(7602);
   }

   public void setFlag7602(final boolean value)
   {
      setFlag(7602, value);
   }

   public void addFlag7602Listener(final ValueListener3 listener)
   {
      addListener(7602, listener);
   }

   public void removeFlag7602Listener(final ValueListener3 listener)
   {
      removeListener(7602, listener);
   }

   public boolean isFlag7624()
   {
      return flag(7624);
   }

   public void setFlag7624(final boolean value)
   {
      setFlag(7624, value);
   }

   public void addFlag7624Listener(final ValueListener3 listener)
   {
      addListener(7624, listener);
   }

   public void removeFlag7624Listener(final ValueListener3 listener)
   {
      removeListener(7624, listener);
   }

   public boolean isFlag7697()
   {
      return flag(7697);
   }

   public void setFlag7697(final boolean value)
   {
      setFlag(7697, value);
   }

   public void addFlag7697Listener(final ValueListener3 listener)
   {
      addListener(7697, listener);
   }

   public void removeFlag7697Listener(final ValueListener3 listener)
   {
      removeListener(7697, listener);
   }

   public boolean isFlag7698()
   {
      return flag(7698);
   }

   public void setFlag7698(final boolean value)
   {
      setFlag(7698, value);
   }

   public void addFlag7698Listener(final ValueListener3 listener)
   {
      addListener(7698, listener);
   }

   public void removeFlag7698Listener(final ValueListener3 listener)
   {
      removeListener(7698, listener);
   }

   public boolean isSelected()
   {
      return selected;
   }

   public void setSelected(final boolean value)
   {
      if (selected != value)
      {
         selected = value;
         fire(8729, value);
      }
   }

   /** Takes the value (e.g. from the engine) and tells the listeners in any case. */
   public void applySelected(final boolean value)
   {
      selected = value;
      fire(8729, value);
   }

   public void addSelectedListener(final ValueListener3 listener)
   {
      addListener(8729, listener);
   }

   public void removeSelectedListener(final ValueListener3 listener)
   {
      removeListener(8729, listener);
   }

   public boolean isCursor()
   {
      return cursor;
   }

   public void setCursor(final boolean value)
   {
      if (cursor != value)
      {
         cursor = value;
         fire(8730, value);
      }
   }

   /** Takes the value (e.g. from the engine) and tells the listeners in any case. */
   public void applyCursor(final boolean value)
   {
      cursor = value;
      fire(8730, value);
   }

   public void addCursorListener(final ValueListener3 listener)
   {
      addListener(8730, listener);
   }

   public void removeCursorListener(final ValueListener3 listener)
   {
      removeListener(8730, listener);
   }

   public boolean isDeviceEnabled()
   {
      return deviceEnabled;
   }

   public void setDeviceEnabled(final boolean value)
   {
      if (deviceEnabled != value)
      {
         deviceEnabled = value;
         fire(8731, value);
      }
   }

   /** Takes the value (e.g. from the engine) and tells the listeners in any case. */
   public void applyDeviceEnabled(final boolean value)
   {
      deviceEnabled = value;
      fire(8731, value);
   }

   public void addDeviceEnabledListener(final ValueListener3 listener)
   {
      addListener(8731, listener);
   }

   public void removeDeviceEnabledListener(final ValueListener3 listener)
   {
      removeListener(8731, listener);
   }

   public boolean isDeviceActive()
   {
      return deviceActive;
   }

   public void setDeviceActive(final boolean value)
   {
      if (deviceActive != value)
      {
         deviceActive = value;
         fire(8732, value);
      }
   }

   /** Takes the value (e.g. from the engine) and tells the listeners in any case. */
   public void applyDeviceActive(final boolean value)
   {
      deviceActive = value;
      fire(8732, value);
   }

   public void addDeviceActiveListener(final ValueListener3 listener)
   {
      addListener(8732, listener);
   }

   public void removeDeviceActiveListener(final ValueListener3 listener)
   {
      removeListener(8732, listener);
   }

   public boolean isBeingHotSwapped()
   {
      return beingHotSwapped;
   }

   public void setBeingHotSwapped(final boolean value)
   {
      if (beingHotSwapped != value)
      {
         beingHotSwapped = value;
         fire(8733, value);
      }
   }

   /** Takes the value (e.g. from the engine) and tells the listeners in any case. */
   public void applyBeingHotSwapped(final boolean value)
   {
      beingHotSwapped = value;
      fire(8733, value);
   }

   public void addBeingHotSwappedListener(final ValueListener3 listener)
   {
      addListener(8733, listener);
   }

   public void removeBeingHotSwappedListener(final ValueListener3 listener)
   {
      removeListener(8733, listener);
   }

   public boolean getDeviceSelectionHasFocus()
   {
      return deviceSelectionHasFocus;
   }

   public void setDeviceSelectionHasFocus(final boolean value)
   {
      if (deviceSelectionHasFocus != value)
      {
         deviceSelectionHasFocus = value;
         fire(8734, value);
      }
   }

   /** Takes the value (e.g. from the engine) and tells the listeners in any case. */
   public void applyDeviceSelectionHasFocus(final boolean value)
   {
      deviceSelectionHasFocus = value;
      fire(8734, value);
   }

   public void addDeviceSelectionHasFocusListener(final ValueListener3 listener)
   {
      addListener(8734, listener);
   }

   public void removeDeviceSelectionHasFocusListener(final ValueListener3 listener)
   {
      removeListener(8734, listener);
   }

   public boolean isDeviceLicensed()
   {
      return deviceLicensed;
   }

   public void setDeviceLicensed(final boolean value)
   {
      if (deviceLicensed != value)
      {
         deviceLicensed = value;
         fire(14000, value);
      }
   }

   /** Takes the value (e.g. from the engine) and tells the listeners in any case. */
   public void applyDeviceLicensed(final boolean value)
   {
      deviceLicensed = value;
      fire(14000, value);
   }

   public void addDeviceLicensedListener(final ValueListener3 listener)
   {
      addListener(14000, listener);
   }

   public void removeDeviceLicensedListener(final ValueListener3 listener)
   {
      removeListener(14000, listener);
   }
}
