/*
 * Keeps one slot table per window, each holding up to 64 MenuRole arrays indexed by a modifier's
 * index. forWindow returns the table already made for a window, matched by reference, or creates
 * one that registers itself with the ActionRegistry and joins a static list. Callers fill a
 * modifier's array once with setSlots, after which findSlot refreshes and tests its entries in
 * order.
 */
package unnamed;

import com.drarovan.windowing_system.PlatformModifiers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public class WindowSlotTable {
   public static WindowSlotTable forWindow(PlatformModifiers window) {
      Iterator iterator = instances.iterator();

      WindowSlotTable table;
      // Scans linearly, and on a miss appends a new table, so later calls with the same window
      // object return that table.
      do {
         if (!iterator.hasNext()) {
            table = new WindowSlotTable(window);
            instances.add(table);
            return table;
         }

         table = (WindowSlotTable)iterator.next();
      } while(table.getWindow() != window);

      return table;
   }

   private WindowSlotTable(PlatformModifiers window) {
      this.slots = new MenuRole[64][];
      this.window = window;
      ActionRegistry.instance().register(this, window);
   }

   public PlatformModifiers getWindow() {
      return this.window;
   }

   public MenuRole[] getSlots(Modifier modifier) {
      // Returns null for a modifier never set; an index outside 0 to 63 throws
      // ArrayIndexOutOfBoundsException.
      return this.slots[modifier.getIndex()];
   }

   public MenuRole findSlot(Modifier modifier, Predicate predicate) {
      MenuRole[] slots = this.getSlots(modifier);
      if (slots != null) {
         MenuRole[] array = slots;
         int length = slots.length;

         for(int index = 0; index < length; ++index) {
            MenuRole slot = array[index];
            // Each slot is refreshed before the predicate sees it, and slots after the first match
            // are not refreshed.
            slot.refresh();
            if (predicate.test(slot)) {
               return slot;
            }
         }
      }

      return null;
   }

   public void setSlots(Modifier modifier, MenuRole... slots) {
      assert Assertions4.check(this.slots.length == 64);

      int i = modifier.getIndex();
      // When assertions are enabled, a modifier's slots may be set only once; the varargs array
      // itself is stored.
      assert Assertions4.check(this.slots[i] == null);

      this.slots[i] = slots;
   }

   private static final List instances = new ArrayList(1);
   private final PlatformModifiers window;
   private final MenuRole[][] slots;
}
