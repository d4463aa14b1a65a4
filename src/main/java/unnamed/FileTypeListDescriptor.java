/*
 * Describes file type lists to the model layer through one shared instance: it names the instance
 * class, adds an entries member after the inherited fields, and reads that member straight from a
 * list's entries, while other member ids go to the inherited lookup.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.ListParameter;
import com.drarovan.ramona.core.ManagedObject;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ReferenceMember;

/**
 * The class descriptor of file type lists ({@link FileTypeList}): the list of their entries.
 */
public class FileTypeListDescriptor extends ContextAccess
      implements ListDescriptor, TypedListDescriptor, CollectionDescriptor {

   public static final FileTypeListDescriptor INSTANCE = new FileTypeListDescriptor();

   private static final int ENTRIES_ID = 0x63C1;

   private FileTypeListDescriptor() {
      super("file_type_list", 0x63C0);
   }

   @Override
   public Class getInstanceClass() {
      return FileTypeList.class;
   }

   @Override
   protected void collectFields(final List fields) {
      super.collectFields(fields);
      addField(getEntriesProperty(), fields);
   }

   /** The entries of a list. */
   public ObjectListParameter getEntriesProperty() {
      // Built on the first call and then reused, so field collection and list handles share one
      // parameter object.
      if (entriesProperty == null) {
         entriesProperty = new ObjectListParameter("entries", ENTRIES_ID, this, null, ReferenceStrength.STRONG, "entry",
                                                   0, null, 0);
      }
      return entriesProperty;
   }

   /** The entries of the list, as a handle. */
   @Override
   public ReferenceMember getList(final ManagedObject object) {
      return new ListParameter(object, getEntriesProperty());
   }

   @Override
   public List getList(final MetadataTarget target, final int id) {
      // The pattern match also binds the target, so the entries are read without a cast.
      return id == ENTRIES_ID && target instanceof BaseItemList list ? list.getEntries() : super.getList(target, id);
   }

   private ObjectListParameter entriesProperty;
}
