/*
 * Keeps an ordered list of TextParameter children for a document object and reports every change
 * to it. The list is created on the first insert and set back to null by clearItems, so null means
 * empty. Each insert or removal runs an internal notify call, changes the list, sets or clears the
 * child's owner, and fires on this container's ChildChangeSupport. That support object lives in a
 * static map shared by all containers; addListener creates the entry on demand, and removeListener
 * or dispose drops it.
 */
package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.drarovan.flt.document.core.iface.ItemListView;
import com.drarovan.flt.document.core.iface.ItemView;
import com.drarovan.ramona.core.DocumentElement;
import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.FieldHandle;
import com.drarovan.ramona.core.ObjectCloner;

import unnamed.ChildChangeSupport;
import unnamed.ChildListener;
import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.Owner2;

/**
 * Each precondition is written as !assertionsDisabled && ..., so with assertions off the Checks
 * call is short-circuited and never runs; the null test in insertItem is the only check that holds
 * either way.
 */
public abstract class ContainerBase extends DocumentObject implements ItemListView {
   // Child-change listeners, keyed by container.
   private static HashMap listeners;
   /**
    * getItems, getItemCount and indexOf map null to the empty list, 0 and -1 respectively.
    */
   protected List items;
   static final boolean assertionsDisabled = !ContainerBase.class.desiredAssertionStatus();
   
   protected ContainerBase() {
   }

   protected final void initContainerBase() {
   }

   @Override
   public void dispose() {
      // Removing the map entry before superclass disposal stops the static map from holding this
      // container's support after it is gone.
      if (!assertionsDisabled && !Checks.check(!this.isDisposed())) {
         throw new AssertionError();
      } else {
         if (listeners != null) {
            listeners.remove(this);
         }

         super.dispose();
      }
   }

   /**
    * Passes this object through the shared ObjectCloner and casts the result; clone, resolveObject
    * and resolveElement all return this value.
    */
   public ItemContainer resolveSelf() {
      return (ItemContainer)ObjectCloner.getInstance().cloneObject((ItemContainer)this);
   }

   public ItemContainerDescriptor getDescriptor() {
      return ItemContainerDescriptor.INSTANCE;
   }

   public List getItems() {
      if (!assertionsDisabled && !this.canAccess()) {
         throw new AssertionError();
      } else {
         // The view is read-only, so children change only through the insert, remove and clear
         // methods, which send notifications.
         return this.items == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(this.items);
      }
   }

   public FieldHandle toHandle() {
      if (!assertionsDisabled && !this.canAccess()) {
         throw new AssertionError();
      } else {
         // The pair of this container and the child list field is the key that addListener and
         // removeListener pass to ChildChangeSupport.
         return new FieldHandle(this, this.getDescriptor().getChildListField());
      }
   }

   public int getItemCount() {
      if (!assertionsDisabled && !this.canAccess()) {
         throw new AssertionError();
      } else {
         return this.items == null ? 0 : this.items.size();
      }
   }

   public TextParameter getItem(int index) {
      // Valid indices run from 0 to count - 1; with three items, index 3 fails the second check.
      if (!assertionsDisabled && !Checks.check(index >= 0)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.check(index < this.getItemCount())) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !this.canAccess()) {
         throw new AssertionError();
      } else {
         return (TextParameter)this.items.get(index);
      }
   }

   public int indexOf(ItemView item) {
      if (!assertionsDisabled && !Checks.check(item != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.check(item instanceof TextParameter)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !this.canAccess()) {
         throw new AssertionError();
      } else {
         // List.indexOf compares by equals.
         return this.items == null ? -1 : this.items.indexOf(item);
      }
   }

   public void addItemAt(TextParameter item, int index) {
      if (!assertionsDisabled && !this.canAccess()) {
         throw new AssertionError();
      } else {
         this.insertItem(item, index);
      }
   }

   public final void addItem(TextParameter item) {
      if (!assertionsDisabled && !this.canAccess()) {
         throw new AssertionError();
      } else {
         // Appends by inserting at the current count, so with 2 items the new one lands at index
         // 2; routing through addItemAt lets a subclass override see appends too.
         this.addItemAt(item, this.getItemCount());
      }
   }

   /**
    * Requires an item that is not yet in this list and has no parent, and an index from 0 to count
    * inclusive, where count means append.
    */
   public void insertItem(TextParameter item, int index) {
      if (item == null) {
         throw new IllegalArgumentException();
      } else if (!assertionsDisabled && !Checks.check(this.items == null || !this.items.contains(item))) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.check(item.getParent() == null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.check(index >= 0 && index <= this.getItemCount())) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !this.canAccess()) {
         throw new AssertionError();
      } else {
         if (this.items == null) {
            final int initialCapacity = 10;
            this.items = new ArrayList(initialCapacity);
         }

         // notifyInserting runs before the list changes, so it sees the old contents; external
         // listeners are told last, as one item at index.
         this.notifyInserting(this.getDescriptor().getChildListField(), this, item, index);
         this.items.add(index, item);
         item.setOwner((Owner2)this.getDescriptor().getChildListField(), (DocumentObject)this);
         this.registerChild(item);
         if (listeners != null) {
            ChildChangeSupport support = (ChildChangeSupport)listeners.get(this);
            if (support != null) {
               support.fireInserted(new FieldHandle(this, this.getDescriptor().getChildListField()), index, 1);
            }
         }

      }
   }

   protected void removeItem(TextParameter item, int index, boolean flag) {
      // The item must be owned by this container and sit exactly at index; flag is passed
      // unchanged to notifyRemoving.
      if (!assertionsDisabled && !Checks.check(item != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.check(this.items != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.check(this.items.contains(item))) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.check(item.getParent() == this)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.check(index >= 0 && index < this.items.size())) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.check(((TextParameter)this.items.get(index)).equals(item))) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !this.canAccess()) {
         throw new AssertionError();
      } else {
         // Both notifications run while the item is still at index, so observers can still read
         // it; the owner is cleared only after the removal.
         this.notifyRemoving(this.getDescriptor().getChildListField(), this, item, index, flag);
         if (listeners != null) {
            ChildChangeSupport support = (ChildChangeSupport)listeners.get(this);
            if (support != null) {
               support.fireRemoved(new FieldHandle(this, this.getDescriptor().getChildListField()), index, 1);
            }
         }

         this.items.remove(index);
         item.setOwner((Owner2)null, (DocumentObject)null);
      }
   }

   protected void clearItems() {
      if (!assertionsDisabled && !this.canAccess()) {
         throw new AssertionError();
      } else if (this.items != null && !this.items.isEmpty()) {
         this.notifyClearing(this.getDescriptor().getChildListField(), this);
         if (listeners != null) {
            ChildChangeSupport support = (ChildChangeSupport)listeners.get(this);
            if (support != null) {
               support.fireRemoved(new FieldHandle(this, this.getDescriptor().getChildListField()), 0, this.items.size());
            }
         }

         for (TextParameter item : (List<TextParameter>)this.items) {
            item.setOwner((Owner2)null, (DocumentObject)null);
         }

         // The list is dropped rather than emptied, so the next insertItem allocates a new one.
         this.items = null;
      }
   }

   /**
    * The container must not be disposed, because dispose is what removes its map entry.
    */
   public void addListener(ChildListener listener) {
      if (!assertionsDisabled && !Checks.check(listener != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !this.canAccess()) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.check(!this.isDisposed())) {
         throw new AssertionError();
      } else {
         if (listeners == null) {
            listeners = new HashMap();
         }

         ChildChangeSupport support = (ChildChangeSupport)listeners.get(this);
         if (support == null) {
            support = new ChildChangeSupport();
            listeners.put(this, support);
         }

         support.addListener(this.toHandle(), listener);
      }
   }

   public void removeListener(ChildListener listener) {
      if (!assertionsDisabled && !Checks.check(listener != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !this.canAccess()) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Checks.check(listeners != null)) {
         throw new AssertionError();
      } else {
         if (listeners != null) {
            ChildChangeSupport support = (ChildChangeSupport)listeners.get(this);
            if (support != null) {
               support.removeListener(this.toHandle(), listener);
               // Once the last listener is gone the entry is deleted; a later addListener creates
               // a new support object.
               if (!support.hasListeners()) {
                  listeners.remove(this);
               }
            }
         }

      }
   }

   @Override
   public DocumentObject resolveObject() {
      return this.resolveSelf();
   }

   @Override
   public ContextAccess getContextAccess() {
      return this.getDescriptor();
   }

   @Override
   public DocumentElement resolveElement() {
      return this.resolveSelf();
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return this.getDescriptor();
   }

   @Override
   public Object clone() {
      return this.resolveSelf();
   }
}
