package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * An entry of a file type list: a kind of file (by its id, its index among the registered kinds), at its index in
 * the list.
 */
public class FileTypeItem extends MetadataHolder implements ListEntry, ListElement {

   public static FileTypeItem create(final int index, final int id, final FileTypeList list) {
      assert Checks.check(list != null);
      return new FileTypeItem(index, id, list);
   }

   protected FileTypeItem(final int index, final int id, final FileTypeList list) {
      this.index = index;
      this.id = id;
      this.list = list;
   }

   /** The id of the kind of file (its index among the registered kinds). */
   public int getTypeId() {
      return id;
   }

   /** The kind of file, or {@code null} when no kind is registered with the id (any more). */
   public FileMetadata getFileMetadata() {
      final java.util.List<FileMetadata> registered = FileMetadata.getRegistered();
      return id >= 0 && id < registered.size() ? registered.get(id) : null;
   }

   public FileTypeList getList() {
      return list;
   }

   @Override
   public int getIndex() {
      return index;
   }

   @Override
   public void setIndex(final int newIndex) {
      index = newIndex;
   }

   @Override
   public String getLabel() {
      final FileMetadata metadata = getFileMetadata();
      return metadata == null ? "" : metadata.getKey();
   }

   private int index;
   private final int id;
   private final FileTypeList list;
}
