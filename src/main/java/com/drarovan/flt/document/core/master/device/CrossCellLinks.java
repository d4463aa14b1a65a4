package com.drarovan.flt.document.core.master.device;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Links between the cells (nested chains) of container devices, e.g. a layer that follows another one: a link holds
 * in both directions and is dropped when either cell leaves its container.
 */
public final class CrossCellLinks {
   private static final Map<Object, Set<Object>> LINKS = new IdentityHashMap<>();

   private CrossCellLinks() {
   }

   /** Links two cells. */
   public static synchronized void link(final Object a, final Object b) {
      assert unnamed.Checks.check(a != null && b != null && a != b);
      LINKS.computeIfAbsent(a, k -> Collections.newSetFromMap(new IdentityHashMap<>())).add(b);
      LINKS.computeIfAbsent(b, k -> Collections.newSetFromMap(new IdentityHashMap<>())).add(a);
   }

   /** Drops every link of the cell (it leaves its container). */
   public static synchronized void detach(final Object cell) {
      final Set<Object> links = LINKS.remove(cell);
      if (links == null) {
         return;
      }
      for (final Object other : links) {
         final Set<Object> back = LINKS.get(other);
         if (back != null) {
            back.remove(cell);
            if (back.isEmpty()) {
               LINKS.remove(other);
            }
         }
      }
   }
}
