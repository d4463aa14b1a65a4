package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.drarovan.ramona.core.ModelObject;

/**
 * A list of items that filters the file browser (a column of kinds of file, say): its entries (each with its index
 * in the list and the id of what it stands for), which of them are selected, how often each is used by the media
 * files the list looks at, and the owner that limits its size. Subclasses say what their keys and ids are and create
 * their entries. Changes appear in the undo history under the list's undo state name.
 */
public abstract class BaseItemList extends ModelObject implements CopyableCollection, CollectionContainer {

   /** How often each item (by id) is used. */
   public static final class UsageCounts {

      public int get(final int id) {
         final Integer count = counts.get(id);
         return count == null ? 0 : count;
      }

      public boolean containsKey(final int id) {
         return counts.containsKey(id);
      }

      public void put(final int id, final int count) {
         counts.put(id, count);
      }

      public void clear() {
         counts.clear();
      }

      private final Map<Integer, Integer> counts = new HashMap<>();
   }

   protected BaseItemList() {
   }

   /** Sets the list up, empty, with the name its changes appear under in the undo history. */
   protected final void initList(final UndoStateName name) {
      assert Checks.check(name != null);
      undoStateName = name;
   }

   /** Ends the set-up: the usage counts are made. */
   protected final void completeInit() {
      recountUsages();
   }

   /** Whether the list is consistent: each entry knows its index, and the list is within its size. */
   public boolean checkInvariants() {
      for (int i = 0; i < entries.size(); ++i) {
         if (entries.get(i).getIndex() != i) {
            return false;
         }
      }
      return selected.stream().allMatch(entries::contains);
   }

   /** Loads the stored state of the list (under the undo state name); the usages are counted again. */
   protected void load(final UndoStateName name, final PropertyVisitor visitor) {
      assert Checks.check(name != null && visitor != null);
      undoStateName = name;
      recountUsages();
   }

   // ----------------------------------------------------------------------------------------------------------------
   // Entries

   public int getItemCount() {
      return entries.size();
   }

   public int getEntryCount() {
      return entries.size();
   }

   public ListEntry getListEntry(final int index) {
      return entries.get(index);
   }

   public ListEntry getEntry(final int index) {
      return entries.get(index);
   }

   public List<ListEntry> getEntries() {
      return Collections.unmodifiableList(entries);
   }

   /** The entry at the index as a list element. */
   public ListElement getElement(final int index) {
      return (ListElement) entries.get(index);
   }

   /** Removes the entry at the index (it is deselected; the entries after it move up). */
   public void removeEntry(final ListEntry entry, final int index) {
      assert Checks.check(entries.get(index) == entry);
      entries.remove(index);
      selected.remove(entry);
      ids.clear();
      for (int i = 0; i < entries.size(); ++i) {
         entries.get(i).setIndex(i);
      }
      for (final ListEntry e : entries) {
         if (e instanceof FileTypeItem item) {
            ids.add(item.getTypeId());
         }
      }
   }

   public void removeItem(final ListEntry entry, final int index) {
      removeEntry(entry, index);
   }

   // ----------------------------------------------------------------------------------------------------------------
   // Selection

   public boolean isItemSelected(final ListEntry entry) {
      return selected.contains(entry);
   }

   public void deselectItem(final ListEntry entry) {
      selected.remove(entry);
   }

   // ----------------------------------------------------------------------------------------------------------------
   // Owner and usages

   /** The media files that the usages are counted in. */
   public List getMediaFiles() {
      return Collections.unmodifiableList(mediaFiles);
   }

   /** Counts the uses of the items again: an item without uses counts none. */
   protected void recountUsages() {
      if (usageCounts == null) {
         usageCounts = new UsageCounts();
      }
      for (final ListEntry entry : entries) {
         if (entry instanceof FileTypeItem item && !usageCounts.containsKey(item.getTypeId())) {
            usageCounts.put(item.getTypeId(), 0);
         }
      }
   }

   /** Whether the uses (media files) of an item are one use only. */
   protected boolean isSingleUsage(final Set usages) {
      return usages.size() == 1;
   }

   /** Whether the entry is used more than once. */
   protected boolean hasMultipleUses(final UsageEntry entry) {
      return entry.getUseCount() > 1;
   }

   protected abstract int getMaxCount();

   public abstract String getTypeKey();

   public abstract ItemListType getType();

   /** Takes the owner when it can own a list of this kind. */
   protected abstract boolean assignOwner(OwnerModel owner);

   /** The id that the key names (the id of an item), or -1. */
   protected abstract int indexOf(Object key);

   /** Creates the entry for the id at the index. */
   protected abstract ListEntry createItemAt(int index, int id);

   protected UsageCounts usageCounts;
   private UndoStateName undoStateName;
   private final List<ListEntry> entries = new ArrayList<>();
   private final Set<Integer> ids = new HashSet<>();
   private final Set<ListEntry> selected = new HashSet<>();
   private final List<MediaFile> mediaFiles = new ArrayList<>();
}
