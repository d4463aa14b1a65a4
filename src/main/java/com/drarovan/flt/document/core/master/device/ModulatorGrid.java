package com.drarovan.flt.document.core.master.device;

import com.drarovan.base.geom.Point2D;

import java.util.List;

/**
 * The modulators of a device seen as a grid: a modulator sits at a column and a row of its device's
 * {@link ModulatorBank}.
 */
public class ModulatorGrid extends DeviceGrid
{
   public ModulatorGrid(final Device device)
   {
      super(device);
   }

   /** The modulator bank of the grid's device. */
   public ModulatorBank getBank()
   {
      return getDevice().modulators();
   }

   /** The modulators in the grid. */
   public List<Modulator> getModulators()
   {
      return getBank().entries();
   }

   /** The modulator at the column and row, or null when the cell is free. */
   public Modulator getModulator(final int column, final int row)
   {
      return getBank().at(row, column);
   }

   /** The number of rows in use (one past the lowest row that holds a modulator). */
   public int getRowCount()
   {
      int rows = 0;
      for (final Modulator modulator : getModulators())
         rows = Math.max(rows, modulator.row() + 1);
      return rows;
   }

   /** Where new modulators go by default: the first column of the first row below the ones in use (x: column, y: row). */
   public Point2D getPosition()
   {
      return new Point2D(0, getRowCount());
   }

   /** The insertion of the modulators of the content at the grid point. */
   public unnamed.ModulatorInsertion createModulatorInsertion(
      final com.drarovan.flt.document.core.master.clipboard.modulator.ModulatorsDataSource content,
      final com.drarovan.flt.document.core.iface.clipboard.modulator.ModulatorGridInsertionPoint point,
      final unnamed.ModifierSet restrictions)
   {
      assert unnamed.Checks.check(equals(point.getGrid()));
      return new unnamed.ModulatorInsertion(content, point, restrictions);
   }

   @Override
   public String toString()
   {
      return "ModulatorGrid[" + getDevice() + ", " + getBank().size() + " modulators]";
   }
}
