/*
 * Serves as the shared base for modulator clipboard data: the anchor modulator, a private copy of
 * the modulators and an optional parent grid. Subclasses decide validity, and the parent grid may
 * be null for modulators outside any grid. Insertion runs as a chain: a
 * ModulatorGridInsertionPoint visits this object, createInsertion hands off to insertInto, and the
 * target grid builds the ModulatorInsertion. filterFlags adds the COPY modifier when the source
 * and destination grids are unrelated.
 */
package com.drarovan.flt.document.core.master.clipboard.modulator;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.async.ResultListener;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.flt.document.core.iface.clipboard.ClipboardContentBase;
import com.drarovan.flt.document.core.iface.clipboard.modulator.ModulatorGridInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.modulator.ModulatorGridVisitor;
import com.drarovan.flt.document.core.master.InsertionListeners;
import com.drarovan.flt.document.core.master.InsertionResult;
import com.drarovan.flt.document.core.master.device.AttachOrLaunchRunner;
import com.drarovan.flt.document.core.master.device.DeviceGrid;
import com.drarovan.flt.document.core.master.device.Modulator;
import com.drarovan.flt.document.core.master.device.ModulatorGrid;
import com.drarovan.ramona.core.BranchNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.Assertions6;
import unnamed.ClipboardContentKind;
import unnamed.ClipboardInsertion;
import unnamed.DocumentSelectionKind;
import unnamed.DropTarget;
import unnamed.GridTarget;
import unnamed.Modifier;
import unnamed.ModifierSet;
import unnamed.ModulatorInsertion;

public abstract class ModulatorsDataSource extends ClipboardContentBase implements ModulatorGridVisitor {
   /**
    * Null when the modulators belong to no grid, and then getOwner also returns null.
    */
   private final ModulatorGrid parentGrid;
   private final Modulator anchorModulator;
   private final List<Modulator> modulators;

   /**
    * Preconditions, checked only by assertions: the anchor is non-null and among the contents, the
    * contents are non-empty, and none is deleted.
    */
   protected ModulatorsDataSource(
      ModulatorGrid parentGrid, Modulator anchorModulator, Collection<? extends Modulator> contents
   ) {
      assert Assertions6.check(anchorModulator != null);
      assert Assertions6.check(!contents.isEmpty());
      assert Assertions6.check(contents.contains(anchorModulator));
      assert Assertions6.check(contents.stream().noneMatch(BranchNode::isDeleted));
      this.parentGrid = parentGrid;
      this.anchorModulator = anchorModulator;
      // Copying the contents means later changes to the caller's collection do not reach this
      // data.
      this.modulators = new ArrayList<>(contents);
   }

   @Override
   public DocumentSelectionKind getDataFactory() {
      return ClipboardContentKind.MODULATOR.getSelectionKind();
   }

   @Override
   public Collection getItems() {
      // Returns the internal mutable list itself, unlike getModulatorsView, which wraps it
      // read-only.
      return this.modulators;
   }

   @Override
   public TrackContext getOwner() {
      return this.parentGrid != null ? this.parentGrid.getTrackContext() : null;
   }

   public DeviceGrid getParentGrid() {
      return this.parentGrid;
   }

   public AttachOrLaunchRunner getAnchorModulator() {
      return this.anchorModulator;
   }

   public List<Modulator> getModulatorsView() {
      return Collections.unmodifiableList(this.modulators);
   }

   @Override
   public ModifierSet filterFlags(DropTarget destination) {
      ModifierSet flags = super.filterFlags(destination);
      if (destination instanceof ModulatorGridInsertionPoint) {
         GridTarget destinationGrid = ((ModulatorGridInsertionPoint)destination).getGrid();
         if (this.parentGrid != null && this.parentGrid != destinationGrid) {
            // Grids that do not contain one another get the copy flag
            if (!this.parentGrid.isNestedIn(destinationGrid) && !destinationGrid.isNestedIn(this.parentGrid)) {
               return flags.with(Modifier.COPY);
            }

            return flags;
         }

         return flags;
      }

      return flags;
   }

   /**
    * The target grid builds the insertion object, so grid-specific rules live there rather than
    * here.
    */
   public ModulatorInsertion insertInto(ModulatorGridInsertionPoint point, ModifierSet restrictions) {
      return ((ModulatorGrid)point.getGrid()).createModulatorInsertion(this, point, restrictions);
   }

   /**
    * Uses the default listener for the target grid, supplied by InsertionListeners.forGrid.
    */
   public final void insertModulators(ModulatorGrid targetGrid, int slotIndex, int rowIndex, boolean copy) {
      this.insertModulators(targetGrid, slotIndex, rowIndex, copy, InsertionListeners.forGrid(targetGrid));
   }

   /**
    * Builds an insertion point at the two given positions and inserts this data there, with the
    * COPY modifier set only when copy is true. The anonymous listener forwards failure unchanged
    * and casts each success result to InsertionResult.
    */
   public final void insertModulators(ModulatorGrid targetGrid, int rowIndex, int rowX, boolean copy, ResultListener resultListener) {
      new ModulatorGridInsertionPoint(targetGrid, rowIndex, rowX, null).insertContent(
         this,
         ModifierSet.NONE.withFlag(Modifier.COPY, copy),
         new CompletionListener() {
            @Override
            public void onFailure(Exception exception) {
               resultListener.onFailure(exception);
            }

            @Override
            public void onSuccess(Object result) {
               resultListener.onSuccess((InsertionResult)result);
            }

            @Override
            public void taskCompleted() {
               // Results are expected only through onSuccess or onFailure, so a bare completion
               // signal is treated as an illegal state.
               throw new IllegalStateException();
            }
         }
      );
   }

   @Override
   public ClipboardInsertion createInsertion(ModulatorGridInsertionPoint point, ModifierSet restrictions) {
      return this.insertInto(point, restrictions);
   }
}
