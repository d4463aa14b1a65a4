package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

/** The modulators of a device, in a grid of rows and columns; the device holds the modulators added to it. */
public class ModulatorBank {
   private final List<Modulator> entries = new ArrayList<>();
   private final Device device;
   private final unnamed.ModulatorGrid grid;

   public ModulatorBank(final Device device) {
      this.device = device;
      grid = new unnamed.ModulatorGrid(device);
   }

   /** The bank as the grid of its device (one grid for the bank). */
   public unnamed.ModulatorGrid getGrid() {
      return grid;
   }

   /** The modulators, in the order they were added. */
   public List<Modulator> entries() {
      // A copy, so modulators can only be added or removed through add and remove, which also set
      // the parent.
      return List.copyOf(entries);
   }

   /** The modulator at the row and column, or {@code null}. */
   public Modulator at(final int row, final int column) {
      // The first match in the order added.
      for (final Modulator modulator : entries) {
         if (modulator.row() == row && modulator.column() == column) {
            return modulator;
         }
      }
      return null;
   }

   /** Adds a modulator (its cell must be free). */
   public void add(final Modulator modulator) {
      // The free cell is only asserted; with assertions off, at() returns the one added earlier.
      assert unnamed.Checks.check(at(modulator.row(), modulator.column()) == null);
      // Added to entries before setting the parent, so Modulator.getGrid finds it once both are
      // set.
      entries.add(modulator);
      ((MetadataHolder) modulator).setParent(device, null);
   }

   public void remove(final Modulator modulator) {
      // The parent is cleared only for a modulator that was in the bank.
      if (entries.remove(modulator)) {
         ((MetadataHolder) modulator).setParent(null, null);
      }
   }

   public int size() {
      return entries.size();
   }
}
