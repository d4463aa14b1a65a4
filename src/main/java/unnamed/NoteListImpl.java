package unnamed;

/**
 * A list of note events ({@code note_list}); the class that {@link NoteDescriptor} creates.
 */
public class NoteListImpl extends AbstractNoteList implements CopyableList {

   protected NoteListImpl() {
      onAttach();
   }

   public static NoteListImpl create() {
      return (NoteListImpl) NoteDescriptor.INSTANCE.create();
   }
}
