package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the entries of a list model (the items an index control offers): entries are added to a draft, and
 * {@link #commit()} makes the draft the model's entries and tells the listeners.
 */
public class ListModelBuilder {
   private final List<ListEntry> draft = new ArrayList<>();
   private List<ListEntry> entries = List.of();
   private final ChangeNotifier listeners = new ChangeNotifier();

   /** The number of entries of the draft. */
   public int isAnalyzedBpmAvailable() {
      return draft.size();
   }

   public ListEntry get(final int index) {
      return draft.get(index);
   }

   public void clear() {
      draft.clear();
   }

   public void add(final ListEntry entry) {
      assert Checks.check(entry != null);
      draft.add(entry);
   }

   /** Makes the draft the entries of the model. */
   public void commit() {
      final List<ListEntry> old = entries;
      entries = List.copyOf(draft);
      listeners.fireValueChanged(this, entries, old);
   }

   /** The entries committed last. */
   public List<ListEntry> getEntries() {
      return Collections.unmodifiableList(entries);
   }
}
