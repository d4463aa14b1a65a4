/*
 * Refreshes the owning node whenever the list adapter reports an insertion or a removal. The
 * adapter's untyped callbacks cast the item to a list item and forward it to typed hooks, and each
 * hook calls refresh on the owner.
 */
package com.drarovan.flt.app;

import java.util.Objects;

import unnamed.ListEventAdapter;
import unnamed.ObservableList;
import unnamed.ListItem;

class ListItemListener extends ListEventAdapter
  {
    ListItemListener(final BranchNode owner) {
      Objects.requireNonNull(owner);
      this.owner = owner;
    }

    protected void onItemInserted(final ObservableList list, final ListItem inserted, final int index) {
      owner.refresh();
    }

    protected void onItemRemoved(final ObservableList list, final ListItem removed, final int index) {
      owner.refresh();
    }

    @Override
    protected void aboutToRemoveItem(final ObservableList list, final Object removed, final int index) {
      onItemRemoved(list, (ListItem)removed, index);
    }

    @Override
    protected void insertedItem(final ObservableList list, final Object inserted, final int index) {
      onItemInserted(list, (ListItem)inserted, index);
    }

    final BranchNode owner;
  }
