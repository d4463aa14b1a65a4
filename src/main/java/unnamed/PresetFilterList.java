package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The items by which presets can be filtered (categories, creators), with the "any" item first; listeners hear
 * each change of the items as a {@link ValueContext}.
 */
public abstract class PresetFilterList {
   private final PresetItem anyItem;
   private List<PresetItem> items = Collections.emptyList();
   private final ChangeNotifier listeners = new ChangeNotifier();

   protected PresetFilterList(final String anyItemName) {
      anyItem = new PresetItem(anyItemName, 0);
   }

   /** The item that stands for no filter. */
   public PresetItem getAnyItem() {
      return anyItem;
   }

   public List<PresetItem> getItems() {
      return items;
   }

   /** Replaces the items (sorted by name) and tells the listeners when they differ. */
   public void setItems(final List<PresetItem> newItems) {
      final List<PresetItem> sorted = new ArrayList<>(newItems);
      sorted.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
      final List<PresetItem> old = items;
      if (sameNames(old, sorted)) {
         return;
      }
      items = Collections.unmodifiableList(sorted);
      listeners.fireValueChanged(this, items, old);
   }

   public void addListener(final ValueListener3 listener) {
      listeners.addListener(listener);
   }

   public void removeListener(final ValueListener3 listener) {
      listeners.removeListener(listener);
   }

   private static boolean sameNames(final List<PresetItem> a, final List<PresetItem> b) {
      if (a.size() != b.size()) {
         return false;
      }
      for (int i = 0; i < a.size(); ++i) {
         if (!Objects.equals(a.get(i).getName(), b.get(i).getName())) {
            return false;
         }
      }
      return true;
   }
}
