/*
 * Describes the note list model class: it names it, creates NoteListImpl instances and declares
 * one strongly owned list member of note events. Reads, inserts and removals addressed to that
 * member's id go to NoteListBase's own list methods; any other id falls through to the base
 * descriptor.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of note lists ({@link NoteListImpl}): their owned list of note events, kept in the list's
 * own list.
 */
public class NoteDescriptor extends ContextAccess {

   public static final NoteDescriptor INSTANCE = new NoteDescriptor();

   private NoteDescriptor() {
      super("note_list", 6015);
   }

   @Override
   protected void collectFields(final List fields) {
      super.collectFields(fields);
      addField(getNotesField(), fields);
   }

   @Override
   public Class getInstanceClass() {
      return NoteListImpl.class;
   }

   /**
    * Built on first call and then kept in a static field, so collectFields and
    * NoteListBase.getNotesField share one object.
    */
   public ObjectListParameter getNotesField() {
      if (notesField == null) {
         notesField = new ObjectListParameter("notes", 0x7F51, INSTANCE, null, ReferenceStrength.STRONG, "note", 0,
                                              null, 0);
      }
      return notesField;
   }

   /**
    * The id must match the notes field's id, or the member's reads fall to the base descriptor.
    */
   @Override
   public List getList(final MetadataTarget target, final int id) {
      return id == 0x7F51 ? ((NoteListBase) target).getItems() : super.getList(target, id);
   }

   @Override
   protected void insertListElement(final MetadataTarget target, final int id, final MetadataHolder item,
                                    final int index) {
      if (id == 0x7F51) {
         ((NoteListBase) target).insert((NoteEvent) item, index);
      } else {
         super.insertListElement(target, id, item, index);
      }
   }

   @Override
   protected MetadataHolder removeListElement(final MetadataTarget target, final int id, final int index) {
      return id == 0x7F51 ? ((NoteListBase) target).remove(index) : super.removeListElement(target, id, index);
   }

   private static ObjectListParameter notesField;
}
