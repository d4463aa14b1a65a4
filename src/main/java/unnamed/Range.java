package unnamed;

/** A span of a selection (of a lane or a clip) whose items an edit adds to a view; the notes it holds, if any. */
public interface Range
{
   /** The notes that edits of the span apply to, or null when it holds none. */
   NoteEditTarget getNoteTarget();
}
