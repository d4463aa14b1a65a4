package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * A list of note events (the level of the model class hierarchy that {@link AbstractNoteList} extends): it owns its
 * events, in order, and tells its child listeners of insertions and removals.
 */
public abstract class NoteListBase extends DocumentObject {

   protected NoteListBase() {
   }

   /** The list member that holds the events. */
   protected ObjectListParameter getNotesField() {
      return NoteDescriptor.INSTANCE.getNotesField();
   }

   public List getItems() {
      assert isAccessible();
      return Collections.unmodifiableList(items);
   }

   public ListElement getElement(final int n) {
      assert Checks.check(n >= 0 && n < items.size());
      return (ListElement) items.get(n);
   }

   /** Inserts the event at the index; the list owns it from now on. */
   public void insert(final NoteEvent event, final int index) {
      assert Checks.check(event != null && event.getParent() == null);
      assert Checks.check(index >= 0 && index <= items.size());
      final ObjectListParameter field = getNotesField();
      notifyInserting(field, this, event, index);
      items.add(index, event);
      event.setOwner(field, this);
      final ChildChangeSupport support = getChildChangeSupport(field.getId(), false);
      if (support != null) {
         support.fireInserted(field.getReferenceList(this), index, 1);
      }
   }

   public void add(final NoteEvent event) {
      insert(event, items.size());
   }

   /** Removes the event at the index and gives it back. */
   public NoteEvent remove(final int index) {
      assert Checks.check(index >= 0 && index < items.size());
      final ObjectListParameter field = getNotesField();
      final NoteEvent event = (NoteEvent) items.get(index);
      notifyRemoving(field, this, event, index, false);
      final ChildChangeSupport support = getChildChangeSupport(field.getId(), false);
      if (support != null) {
         support.fireRemoved(field.getReferenceList(this), index, 1);
      }
      items.remove(index);
      event.setOwner(null, null);
      return event;
   }

   /** A copy of this list with copies of its events. */
   public NoteListBase copyList() {
      return (NoteListBase) copy();
   }

   private final List<MetadataHolder> items = new ArrayList<>();
}
