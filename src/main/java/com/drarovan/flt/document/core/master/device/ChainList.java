package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.ramona.core.ActionTarget;
import com.drarovan.ramona.core.DocNode;
import com.drarovan.ramona.core.ChangeEvent;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.Msg;

import unnamed.ChainSelection;
import unnamed.ChainView;
import unnamed.Checks;
import unnamed.MemberDescriptor;
import unnamed.TaskContext;

/**
 * The level of the device hierarchy that holds a list of nested chains ({@link NestedChainSend}: layers, pads,
 * selector chains) and the components of the device (found by their type). It keeps the chains in order, gives them
 * the track, slot and context they work in, notifies changes of its structure (batched between
 * {@link #beginUpdate()} and {@link #endUpdate()}), and keeps the views of its chains and their selections.
 */
public abstract class ChainList extends ChannelStateDevice implements DocNode {
   /** The member id under which changes of the list of chains are notified. */
   public static final int ITEMS_MEMBER = 8730;

   /**
    * The chains in order; while a chain is here, its chain list is this device, set by attachItem
    * and cleared on removal.
    */
   private final List<NestedChainSend> items = new ArrayList<>();
   /**
    * Keyed by each component's exact class; insertion order decides which component a supertype
    * lookup finds first.
    */
   private final Map<Class<?>, Object> components = new LinkedHashMap<>();
   /** The views of the chains (key: the view's owner, e.g. a panel). */
   protected final Map<Object, ChainView> chainViews = new LinkedHashMap<>();
   /**
    * Used by getChainView only while no view is registered in chainViews.
    */
   private final ChainView defaultView = new ListChainView();
   /**
    * The nesting count of beginUpdate calls; while it is above 0, structure changes only set
    * structureChangePending.
    */
   private int updateDepth;
   private boolean structureChangePending;
   /**
    * Only the outermost beginAction sets actionName, and only the matching endAction clears it.
    */
   private int actionDepth;
   private String actionName;

   protected ChainList() {
   }

   // ---------------------------------------------------------------------------------------------------------------
   // The chains

   /** The chains, in order (a copy). */
   public List getItems() {
      // A copy, so callers cannot change the order or the parent links kept with it.
      return new ArrayList<>(items);
   }

   public int getItemCount() {
      return items.size();
   }

   public NestedChainSend getItem(final int index) {
      return items.get(index);
   }

   public int indexOfItem(final NestedChainSend item) {
      return items.indexOf(item);
   }

   /** Adds the chains to the list (the default: all of them). */
   public void collectItems(final List out) {
      out.addAll(items);
   }

   /** Inserts a chain at the position. */
   public void insertItem(final NestedChainSend item, final int position) {
      attachItem(item, position);
      onItemAdded(item);
   }

   /** Puts the chain into the list at the index, without telling {@link #onItemAdded}. */
   public void attachItem(final NestedChainSend item, final int index) {
      // The chain must not belong to any list yet; an index equal to the size appends.
      assert Checks.check(item != null && item.getChainList() == null);
      assert Checks.check(index >= 0 && index <= items.size());
      items.add(index, item);
      item.setChain(this);
      // While a batch is open, this only marks the change for endUpdate.
      notifyStructureChanged();
   }

   /** Adds the chain at the end; {@code notify} tells {@link #onItemAdded}. */
   public void addItem(final NestedChainSend item, final boolean notify) {
      attachItem(item, items.size());
      if (notify) {
         onItemAdded(item);
      }
   }

   /** Adds the chain at the end and tells {@link #onItemAdded}. */
   public void addChain(final NestedChainSend chain) {
      addItem(chain, true);
   }

   public void addItemFlagged(final NestedChainSend item, final boolean flag) {
      addItem(item, flag);
   }

   /**
    * Takes the chain at the index out of the list (the chain given must be the one there); {@code notify} tells
    * {@link #onItemDeleted}.
    */
   protected void attachItemAndNotify(final NestedChainSend item, final int index, final boolean notify) {
      // The index must hold this chain; with assertions off, whatever chain is there is taken out.
      assert Checks.check(items.get(index) == item);
      items.remove(index);
      item.setChain(null);
      notifyStructureChanged();
      if (notify) {
         onItemDeleted(item);
      }
   }

   /** Takes the chain out of the list. */
   public void removeItem(final NestedChainSend item) {
      final int index = items.indexOf(item);
      assert Checks.check(index >= 0);
      // An unknown chain is ignored. By default canRemove refuses the last chain, so a list of one
      // keeps it.
      if (index >= 0 && canRemove(item)) {
         attachItemAndNotify(item, index, true);
      }
   }

   /** Takes all chains out of the list. */
   protected void clearItems() {
      // Iterates a copy because the loop removes from items. Each chain gets its own removal
      // event, then one structure event follows.
      for (final NestedChainSend item : new ArrayList<>(items)) {
         items.remove(item);
         item.setChain(null);
         onItemRemoved(item);
      }
      notifyStructureChanged();
   }

   /** Takes the given chains out of the list and disposes them (a delete that is not undone through them). */
   protected void purgeItems(final List purged) {
      // Every given chain is disposed, even one that is not in this list.
      for (final Object o : purged) {
         final NestedChainSend item = (NestedChainSend) o;
         final int index = items.indexOf(item);
         if (index >= 0) {
            items.remove(index);
            item.setChain(null);
            onItemRemoved(item);
         }
         item.dispose();
      }
      notifyStructureChanged();
   }

   /** Whether the chain may be taken out of the list. */
   public boolean canRemove(final NestedChainSend item) {
      // By default at least one chain always stays.
      return items.size() > 1;
   }

   /** Called when a chain was taken out of the list. */
   protected void onItemRemoved(final NestedChainSend item) {
      fireMemberChanged(ITEMS_MEMBER, new ChangeEvent(this, ITEMS_MEMBER, item, null));
   }

   /** Called when the user (or a command) added a chain. */
   public void onItemAdded(final NestedChainSend item) {
      fireMemberChanged(ITEMS_MEMBER, new ChangeEvent(this, ITEMS_MEMBER, null, item));
   }

   /** Called when the user (or a command) deleted a chain. */
   public void onItemDeleted(final NestedChainSend item) {
      fireMemberChanged(ITEMS_MEMBER, new ChangeEvent(this, ITEMS_MEMBER, item, null));
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Components

   /** The component of the given type (or a subtype), or {@code null}. */
   public Object getComponent(final Class<?> type) {
      // The exact class comes first; otherwise the first component, in insertion order, that is an
      // instance of the type (asking for an interface, say).
      final Object exact = components.get(type);
      if (exact != null) {
         return exact;
      }
      for (final Object component : components.values()) {
         if (type.isInstance(component)) {
            return component;
         }
      }
      return null;
   }

   /** Whether the device has a component of the type, or the object is one or lies within one. */
   @Override
   public boolean hasComponent(final Class<?> type) {
      return getComponent(type) != null || super.hasComponent(type);
   }

   /** Adds (or replaces) the component of its class. */
   public void putComponent(final Object component) {
      assert Checks.check(component != null);
      // A component of a class already present replaces the old one; an instance of a subclass
      // gets its own entry.
      components.put(component.getClass(), component);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Track, slot and context the chains work in

   public MetadataHolder getTrack() {
      // These defaults (no track, slot -1, no context) are what updateAll pushes into the chains
      // unless a subclass overrides them.
      return null;
   }

   public int getSlot() {
      return -1;
   }

   public MetadataHolder getContext() {
      return null;
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Updates and notification

   /** Starts a batch of changes: structure changes are notified once, at the matching {@link #endUpdate()}. */
   public void beginUpdate() {
      ++updateDepth;
   }

   public void endUpdate() {
      assert Checks.check(updateDepth > 0);
      // Only the outermost endUpdate fires, and only if something changed. For example, begin,
      // begin, two inserts, end, end gives one event at the last end.
      if (--updateDepth == 0 && structureChangePending) {
         structureChangePending = false;
         fireMemberChanged(ITEMS_MEMBER, new ChangeEvent(this, ITEMS_MEMBER, null, null));
      }
   }

   /** Tells the listeners of the list of chains that it changed (at the end of the batch, if one is open). */
   public void notifyStructureChanged() {
      if (updateDepth > 0) {
         structureChangePending = true;
      } else {
         fireMemberChanged(ITEMS_MEMBER, new ChangeEvent(this, ITEMS_MEMBER, null, null));
      }
   }

   /** Brings the chains up to date with this device (track, slot, context). */
   public void updateAll() {
      for (final NestedChainSend item : items) {
         item.setTrack(getTrack());
         item.setSlot(getSlot());
         item.setContext(getContext());
      }
   }

   /** Tells the listeners that the device's state should be shown anew. */
   public void refresh() {
      notifyStructureChanged();
   }

   /** Whether the device may be changed now: it is not disposed, and while attached a change is in progress. */
   public boolean isWritable() {
      // A detached device may be changed at any time; an attached one only inside a transaction.
      return !isDisposed() && (!isAttached() || isInTransaction());
   }

   /** Runs the work later on the device's event thread (at once when the device is in no engine). */
   public void invokeLater(final Runnable work) {
      final TaskContext tasks = getTaskContext();
      if (tasks != null) {
         tasks.asyncExec(work);
      } else {
         // Without a task context the work runs now, on the caller's thread, before invokeLater
         // returns.
         work.run();
      }
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Activation, parent, messages

   /** Called when the device becomes active (it was inserted and is processed). */
   public void onActivate() {
   }

   /** Activates the devices of the chains. */
   protected void activateChildren() {
      // Only the devices directly in each chain's device list are activated.
      for (final NestedChainSend item : items) {
         for (final DeviceElement device : item.getDeviceList()) {
            device.onActivate();
         }
      }
   }

   @Override
   public void setParent(final MetadataHolder newParent, final MemberDescriptor relation) {
      // Compared before super.setParent, because getParent answers the new parent afterwards.
      final boolean changed = newParent != getParent();
      super.setParent(newParent, relation);
      if (changed) {
         onParentChanged(newParent);
      }
   }

   /** Called when the device was moved to another parent (or out of its parent). */
   public void onParentChanged(final MetadataHolder holder) {
      updateAll();
   }

   /** Called while a message is handled for the device. */
   protected void onMessage(final Msg msg) {
   }

   /** Puts the device back to its state after loading: no open batch, no selection. */
   public void reset() {
      resetState();
      onReset();
   }

   /** Called when the device is reset; the chains are shown anew. */
   protected void onReset() {
      notifyStructureChanged();
   }

   /** Drops the open update batch and the selections of the chain views. */
   protected void resetState() {
      // Drops a pending structure change without firing it; reset fires one through onReset
      // afterwards.
      updateDepth = 0;
      structureChangePending = false;
      for (final ChainView view : chainViews.values()) {
         view.getSelection().clear();
      }
      defaultView.getSelection().clear();
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Undoable actions

   /** Starts a named action (one undo step) on the given targets; actions nest. */
   public void beginAction(final String name, final ActionTarget[] targets) {
      // Every beginAction opens a transaction, so each one must be paired with endAction.
      if (actionDepth++ == 0) {
         actionName = name;
      }
      beginTransaction();
   }

   public void endAction() {
      assert Checks.check(actionDepth > 0);
      endTransaction();
      if (--actionDepth == 0) {
         actionName = null;
      }
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Views

   /** The view of the chains: the first registered one, else the device's own. */
   public ChainView getChainView() {
      // The first view registered, in insertion order.
      return chainViews.isEmpty() ? defaultView : chainViews.values().iterator().next();
   }

   /** The device's own view of its chains, used while no panel shows them. */
   private final class ListChainView implements ChainView {
      /**
       * The selection is given a test of whether an item is in this list now.
       */
      private final ChainSelection selection = new ChainSelection(item -> items.contains(item));
      private boolean focused;

      @Override
      public ChainSelection getSelection() {
         return selection;
      }

      @Override
      public void setFocused(final boolean focused) {
         this.focused = focused;
      }

      @Override
      public boolean isFocused() {
         return focused;
      }
   }
}
