package com.drarovan.flt.document.core.master.device;

import com.drarovan.base.async.ResultListener;
import com.drarovan.flt.document.core.iface.clipboard.module.InsertionMode;
import com.drarovan.flt.document.core.iface.clipboard.module.ModuleGridInsertionPoint;

import java.util.Objects;

import unnamed.ChainContent;
import unnamed.InsertionContext;
import unnamed.ModifierSet;

/**
 * An insertion into a grid of modules or chains: moves a module to another slot, or inserts a chain into a host.
 * It runs now ({@link #runNow()}) when {@link #isImmediate()}, else asynchronously ({@link #runAsync}).
 */
public abstract class GridInsertionTask {
   /** The document operations that grid insertions use. */
   public interface Operations {
      void moveModule(Object source, Object destination, int slotIndex, int targetIndex);

      void moveModule(Object source, Object destination, int slotIndex, int targetIndex, ResultListener listener);

      void insertChain(ChainHost target, Object source, Object destination, int slotIndex, int x,
         boolean allowReplace);

      void insertChain(ChainHost target, Object source, Object destination, int slotIndex, int x,
         boolean allowReplace, ResultListener listener);
   }

   protected final Operations operations;
   protected final Object source;
   protected final Object destination;
   private final int slotIndex;
   private final int x;
   private final ChainContent chain;
   private final InsertionMode mode;
   private final ModifierSet modifiers;

   /** Moves modules within a module grid. */
   protected GridInsertionTask(final InsertionContext context, final ModuleGridInsertionPoint insertionPoint,
      final ModifierSet modifiers) {
      this(context, context.getSource(), insertionPoint.getContainer(), -1, -1, null, InsertionMode.INSERT,
         modifiers);
   }

   /**
    * Inserts a chain into a chain host at a slot and position; source and destination default to the context's
    * content and the host.
    */
   protected GridInsertionTask(final InsertionContext context, final ChainHost insertionPoint, final Object source,
      final Object destination, final int slotIndex, final int x, final ChainContent chain, final InsertionMode mode,
      final ModifierSet modifiers) {
      this(context, source != null ? source : chain != null ? chain : context.getSource(),
         destination != null ? destination : insertionPoint, slotIndex, x, chain, mode, modifiers);
   }

   private GridInsertionTask(final InsertionContext context, final Object source, final Object destination,
      final int slotIndex, final int x, final ChainContent chain, final InsertionMode mode,
      final ModifierSet modifiers) {
      this.operations = Objects.requireNonNull(context.getOperations());
      this.source = source;
      this.destination = destination;
      this.slotIndex = slotIndex;
      this.x = x;
      this.chain = chain;
      this.mode = mode;
      this.modifiers = modifiers;
   }

   public final int getSlotIndex() {
      return slotIndex;
   }

   public final int getX() {
      return x;
   }

   /** Whether the insertion runs at once rather than asynchronously. */
   public abstract boolean isImmediate();

   protected abstract void runNow();

   protected abstract void runAsync(ResultListener listener);

   /** Runs the insertion: now when immediate (then reports to the listener), else asynchronously. */
   public final void run(final ResultListener listener) {
      if (isImmediate()) {
         try {
            runNow();
         } catch (final RuntimeException e) {
            listener.onFailure(e);
            return;
         }
         listener.onSuccess(destination);
      } else {
         runAsync(listener);
      }
   }
}
