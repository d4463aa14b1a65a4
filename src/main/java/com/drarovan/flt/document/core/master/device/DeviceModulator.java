package com.drarovan.flt.document.core.master.device;

import java.util.UUID;

import com.drarovan.flt.device.MixedDevice;

import unnamed.LookupContext;

/**
 * A modulator of a device: a model object of a kind of device (an LFO, say) in a cell (column, row) of the modulator
 * bank of the device that holds it (its parent, in its "modulators" list). A copy is a standalone modulator of the same
 * kind in the same cell.
 */
public class DeviceModulator extends LookupContext implements Modulator {
   /** The class descriptor of modulators. */
   public static final unnamed.ContextAccess TYPE = new unnamed.ContextAccess("device_modulator", 4479) {
      @Override
      public Class getObjectClass() {
         return DeviceModulator.class;
      }
   };

   /** The name of the built-in kind of device that the modulator is. */
   public static final unnamed.StringDescriptor KIND = new unnamed.StringDescriptor("kind", -32003, TYPE, "", 0);
   public static final unnamed.IntParameter COLUMN = new unnamed.IntParameter("column", -32004, TYPE, 0, 0, 0,
      Integer.MAX_VALUE);
   public static final unnamed.IntParameter ROW = new unnamed.IntParameter("row", -32005, TYPE, 0, 0, 0,
      Integer.MAX_VALUE);

   /**
    * A new random id for each object made; it is not one of the members described above.
    */
   private final UUID uuid = UUID.randomUUID();

   protected DeviceModulator() {
   }

   /** A standalone modulator of the kind, in the first cell. */
   public static DeviceModulator create(final MixedDevice kind) {
      assert unnamed.Checks.check(kind != null);
      final DeviceModulator modulator = new DeviceModulator();
      // Only the kind's name is stored; effectDevice looks the kind up again by that name.
      KIND.setRawValue(modulator, kind.getName());
      return modulator;
   }

   @Override
   public unnamed.ContextAccess getContextAccess() {
      return TYPE;
   }

   /** The device whose modulator bank holds the modulator, or null. */
   @Override
   public Device device() {
      // Null when there is no parent or the parent is not a Device.
      return getParent() instanceof final Device device ? device : null;
   }

   @Override
   public UUID uuid() {
      return uuid;
   }

   @Override
   public int row() {
      return ROW.getIntValue(this);
   }

   @Override
   public int column() {
      return COLUMN.getIntValue(this);
   }

   @Override
   public MixedDevice effectDevice() {
      // Resolved from the stored name on each call.
      return MixedDevice.builtin((String) KIND.getValue(this));
   }

   @Override
   public void moveTo(final int column, final int row) {
      // Does not check that the cell is free; ModulatorBank.add asserts that.
      assert unnamed.Checks.check(column >= 0 && row >= 0);
      COLUMN.setRawValue(this, column);
      ROW.setRawValue(this, row);
   }

   @Override
   public boolean isStandalone() {
      return getGrid() == null;
   }

   @Override
   public String toString() {
      return "Modulator[" + KIND.getValue(this) + " at " + column() + "," + row() + "]";
   }
}
