package unnamed;

/**
 * A group of events that holds note events (a note clip): its list of notes.
 */
public interface EventHolder extends EventGroup
{
   NoteListBase getNotes();
}
