package com.drarovan.flt.document.core.master.device;

import java.util.List;

/** A tree of devices whose selection can be set as part of a transaction. */
public interface DeviceTree {
   /** Selects the given items (and, with {@code includeChildren}, the devices nested in them) within the transaction. */
   void applySelection(com.drarovan.ramona.core.Transaction ctx, List items, boolean includeChildren);

   /** What tells the views of the tree that it changed. */
   unnamed.ChangeNotifier getChangeNotifier();
}
