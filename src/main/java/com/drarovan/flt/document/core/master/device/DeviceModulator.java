package com.drarovan.flt.document.core.master.device;

import java.util.UUID;

import com.drarovan.flt.device.MixedDevice;
import com.drarovan.ramona.core.MetadataHolder;

import unnamed.LookupContext;

/**
 * A modulator of a device: a model object of a kind of device (an LFO, say) in a cell (column, row) of the modulator
 * bank of the device that holds it (its parent). A copy is a standalone modulator of the same kind in the same cell.
 */
public class DeviceModulator extends LookupContext implements Modulator {
   /** The class descriptor of modulators. */
   public static final unnamed.ContextAccess TYPE = new unnamed.ContextAccess("device_modulator", 4479) {
      @Override
      public Class getObjectClass() {
         return DeviceModulator.class;
      }
   };

   private final UUID uuid = UUID.randomUUID();
   private MixedDevice kind;
   private int column;
   private int row;

   protected DeviceModulator() {
   }

   /** A standalone modulator of the kind, in the first cell. */
   public static DeviceModulator create(final MixedDevice kind) {
      assert unnamed.Checks.check(kind != null);
      final DeviceModulator modulator = new DeviceModulator();
      modulator.kind = kind;
      return modulator;
   }

   @Override
   public unnamed.ContextAccess getContextAccess() {
      return TYPE;
   }

   /** The device whose modulator bank holds the modulator, or null. */
   @Override
   public Device device() {
      return getParent() instanceof final Device device ? device : null;
   }

   @Override
   public UUID uuid() {
      return uuid;
   }

   @Override
   public int row() {
      return row;
   }

   @Override
   public int manualBpm() {
      return column;
   }

   @Override
   public MixedDevice effectDevice() {
      return kind;
   }

   @Override
   public void moveTo(final int column, final int row) {
      assert unnamed.Checks.check(column >= 0 && row >= 0);
      this.column = column;
      this.row = row;
   }

   @Override
   public boolean isStandalone() {
      return getGrid() == null;
   }

   @Override
   public MetadataHolder copy() {
      final DeviceModulator copy = (DeviceModulator) super.copy();
      copy.kind = kind;
      copy.moveTo(column, row);
      return copy;
   }

   @Override
   public String toString() {
      return "Modulator[" + kind + " at " + column + "," + row + "]";
   }
}
