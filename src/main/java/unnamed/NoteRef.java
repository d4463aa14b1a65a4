package unnamed;

/** A query for the views of the note and/or the clip that have a key. */
public interface NoteRef extends ViewQuery
{
   /** Whether the query asks for the view of the note with the key. */
   boolean hasNote();

   /** Whether the query asks for the view of the clip with the key. */
   boolean hasClip();
}
