/*
 * Moves or copies a set of modulators so that they keep their layout around the anchor, which
 * lands on the chosen cell. The insertion works in two passes. The first pass checks every target
 * cell and fails through the callback before anything changes. The second pass detaches or copies
 * each modulator, then adds them all to the target bank. The same object is handed to the callback
 * as the insertion result.
 */
package unnamed;

import com.drarovan.base.async.AsyncCallback;
import com.drarovan.flt.document.core.iface.clipboard.modulator.ModulatorGridInsertionPoint;
import com.drarovan.flt.document.core.master.InsertionResult;
import com.drarovan.flt.document.core.master.clipboard.modulator.ModulatorsDataSource;
import com.drarovan.flt.document.core.master.device.Modulator;
import com.drarovan.flt.document.core.master.device.ModulatorBank;
import com.drarovan.flt.document.core.master.device.ModulatorGrid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The insertion of modulators (copied or dragged) into a cell of a modulator grid: the anchor modulator goes to the
 * cell, the others keep their place relative to it. With the copy modifier (or when the modulators are in no grid)
 * copies are inserted, else the modulators move.
 */
public class ModulatorInsertion extends ClipboardInsertion implements InsertionResult
{
   private final ModulatorsDataSource source;
   /**
    * Filled by performWork and cleared at the start of each run; typed as Object so that
    * getInsertedObjects can return it directly.
    */
   private final List<Object> inserted = new ArrayList<>();

   public ModulatorInsertion(final ModulatorsDataSource source, final ModulatorGridInsertionPoint point,
      final ModifierSet modifiers)
   {
      super(source, point, modifiers);
      assert Checks.check(source != null);
      this.source = source;
   }

   public ModulatorGridInsertionPoint getGridPoint()
   {
      return (ModulatorGridInsertionPoint) getInsertionPoint();
   }

   /** Whether copies are inserted (rather than the modulators moved). */
   public boolean isCopy()
   {
      // A source with no parent grid has nowhere to be moved from, so it is always copied even
      // without the modifier.
      return getModifierSet().contains(Modifier.COPY) || source.getParentGrid() == null;
   }

   @Override
   public boolean hasEffect()
   {
      if (isCopy())
         return true;
      final Modulator anchor = (Modulator) source.getAnchorModulator();
      final ModulatorGridInsertionPoint point = getGridPoint();
      // A move has no effect only when it lands the anchor on its own cell in its own grid. For
      // example, an anchor at column 2, row 3 dropped on column 2, row 3 of the same grid gives
      // false.
      return !point.getGrid().equals(source.getParentGrid()) || anchor.getColumn() != point.getColumn()
         || anchor.getRow() != point.getRow();
   }

   @Override
   protected void performWork(final AsyncCallback callback)
   {
      final ModulatorGridInsertionPoint point = getGridPoint();
      final ModulatorGrid grid = point.getGrid();
      final ModulatorBank bank = grid.getBank();
      final Modulator anchor = (Modulator) source.getAnchorModulator();
      // Every modulator is shifted by the anchor's offset. For example, with the anchor at (1, 0)
      // and the point at (3, 2), the shift is (2, 2), so a modulator at (0, 1) goes to (2, 3).
      final int columnShift = point.getColumn() - anchor.getColumn();
      final int rowShift = point.getRow() - anchor.getRow();
      final boolean copy = isCopy();
      final List<Modulator> modulators = source.getModulatorsView();
      for (final Modulator modulator : modulators)
      {
         final int column = modulator.getColumn() + columnShift;
         final int row = modulator.getRow() + rowShift;
         // A negative cell aborts the whole insertion during this checking pass, so no modulator
         // has been touched yet.
         if (column < 0 || row < 0)
         {
            callback.onFailure(new IllegalStateException("Modulator " + modulator + " would leave the grid " + grid));
            return;
         }
         final Modulator occupant = bank.at(row, column);
         // In a move, a cell held by one of the moved modulators counts as free, because that
         // modulator is removed first. For a copy, any occupant blocks the cell.
         if (occupant != null && (copy || !modulators.contains(occupant)))
         {
            callback.onFailure(new IllegalStateException("Cell " + column + "," + row + " of " + grid + " is taken"));
            return;
         }
      }
      inserted.clear();
      for (final Modulator modulator : modulators)
      {
         final Modulator target = copy ? (Modulator) modulator.copyBranchNode() : modulator;
         // A moved modulator leaves its old bank before it is repositioned; copies leave the
         // originals in place.
         if (!copy)
         {
            final ModulatorGrid from = modulator.getGrid();
            if (from != null)
               from.getBank().remove(modulator);
         }
         target.moveTo(modulator.getColumn() + columnShift, modulator.getRow() + rowShift);
         inserted.add(target);
      }
      // Adding only after every removal lets a modulator take a cell that another moved modulator
      // has just vacated.
      for (final Object modulator : inserted)
         bank.add((Modulator) modulator);
      callback.onSuccess(this);
   }

   @Override
   public List<Object> getInsertedObjects()
   {
      // Callers get a read-only view of the list, which the next run clears and refills.
      return Collections.unmodifiableList(inserted);
   }
}
