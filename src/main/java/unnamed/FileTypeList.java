/*
 * Keeps a list of file-type items owned by a FileTypeOwner and prunes items that have no file
 * metadata. After a load, items without metadata are removed, and removeUnlisted drops items whose
 * metadata falls outside a given set. Usage counting adds grouped totals from countsMap before the
 * base recount. The size limit comes from the owner accepted by assignOwner.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class FileTypeList extends AbstractItemList implements FileTypeListModel {
    private FileTypeOwner parentModel;
    private IntListMap countsMap;
    static final boolean assertionsDisabled = !FileTypeList.class.desiredAssertionStatus();

    /**
     * The order is fixed: init, then completeInit, then the invariant check, which runs only when
     * assertions are enabled.
     */
    public static FileTypeList create(UndoStateName undoStateName) {FileTypeList list = new FileTypeList();
        list.init(undoStateName);
        list.completeInit();
        if (!assertionsDisabled && !ModelChecks.check(list.checkInvariants())) {
            throw new AssertionError();
        } else {
            return list;
        }
    }

    protected FileTypeList() {}

    protected final void init(UndoStateName undoStateName) {super.initList(undoStateName);
        this.finishInit();
    }

    /**
     * Pruning runs after the base load, so items that were loaded without file metadata are
     * dropped before the list is used.
     */
    @Override
    protected void load(UndoStateName undoStateName, PropertyVisitor propertyWriteVisitor) {super.load(undoStateName, propertyWriteVisitor);
        this.removeUnusedItems();
    }

    // Removes every item that has no file metadata.
    private void removeUnusedItems() {for(int index = 0; index < this.getItemCount(); ++index) {
            FileTypeItem item = this.getItem(index);
            if (item.getFileMetadata() == null) {
                if (this.isItemSelected(item)) {
                    this.deselectItem(item);
                }

                this.removeItem(item, index);
                // Steps back after a removal so the item that slid into this slot is also checked.
                // For example, with items 0 to 2 and item 1 removed, the index returns to 0 and
                // then 1, which now holds the old item 2.
                --index;
            }
        }

    }

    /**
     * Requires assignOwner to have accepted a FileTypeOwner first, since parentModel is null until
     * then.
     */
    @Override
    protected int getMaxCount() {return this.parentModel.getMaxFileTypeCount();
    }

    @Override
    public String getTypeKey() {return "file_type";
    }

    @Override
    public ItemListType getType() {return ItemListType.FILE_TYPE;
    }

    /**
     * Accepts only FileTypeOwner resources. Any other type returns false and leaves the current
     * owner unchanged.
     */
    @Override
    protected boolean assignOwner(OwnerModel resource) {if (!(resource instanceof FileTypeOwner)) {
            return false;
        } else {
            this.parentModel = (FileTypeOwner)resource;
            return true;
        }
    }

    protected FileTypeItem createItem(int index, int id) {return FileTypeItem.create(index, id, this);
    }

    /**
     * Only String keys are looked up: the name maps to file metadata and then to its FileTypeIndex
     * position. A non-String key or an unknown name gives -1.
     */
    @Override
    protected int indexOf(Object key) {if (key instanceof String) {
            String name = (String)key;
            FileMetadata metadata = FileMetadata.forKey(name);
            if (metadata == null) {
                return -1;
            } else {
                return FileTypeIndex.indexOf(metadata);
            }
        } else {
            return -1;
        }
    }

    /**
     * For each countsMap key, sums the usage counts of its member ids and stores the total under
     * that key when it is positive. For example, members 4 and 7 with counts 2 and 1 store 3.
     * Nothing is added unless both usageCounts and countsMap are set, and the base recount always
     * follows.
     */
    @Override
    protected void recountUsages() {if (this.usageCounts != null && this.countsMap != null) {
            Iterator iterator = IntListMaps.view(this.countsMap).entryIterator();
            while(iterator.hasNext()) {
                IntListEntry entry = (IntListEntry)iterator.next();
                int key = entry.getIntKey();
                IntList members = (IntList)entry.getValue();
                int count = 0;

                for(int index = 0; index < members.size(); ++index) {
                    int member = members.getInt(index);
                    count += this.usageCounts.get(member);
                }

                // A group key must not already have its own count, so the put below never replaces
                // an existing entry.
                if (!assertionsDisabled && !ModelChecks.check(!this.usageCounts.containsKey(key))) {
                    throw new AssertionError();
                }

                if (count > 0) {
                    this.usageCounts.put(key, count);
                }
            }
        }

        super.recountUsages();
    }

    /**
     * True only for exactly one usage whose media file maps to more than one file type. No usages
     * or several usages give false.
     */
    @Override
    protected boolean isSingleUsage(Set usages) {if (usages.size() > 1) {
            return false;
        } else if (usages.isEmpty()) {
            return false;
        } else {
            MediaFile file = (MediaFile)usages.iterator().next();
            return FileTypeLookup.getFileTypes(file).size() > 1;
        }
    }

    @Override
    protected boolean hasMultipleUses(UsageEntry entry) {return entry.getUseCount() > 1;
    }

    void removeUnlisted(Set fileMetadata) {Set fileTypes = FileTypeLookup.collectFileTypes((Collection)fileMetadata);

        int index = 0;
        // The index advances only when nothing was removed, because a removal shifts the next
        // entry into this slot. Entries that are not FileTypeItem, or that have null metadata, are
        // kept.
        while(index < this.getEntryCount()) {
            ListEntry entry = this.getEntry(index);
            boolean removed = false;
            if (entry instanceof FileTypeItem) {
                FileTypeItem item = (FileTypeItem)entry;
                FileMetadata metadata = item.getFileMetadata();
                if (metadata != null && !fileTypes.contains(metadata)) {
                    this.removeEntry(entry, index);
                    removed = true;
                }
            }

            if (!removed) {
                ++index;
            }
        }

    }

    @Override
    protected ListEntry createItemAt(int index, int id) {return this.createItem(index, id);
    }
}
