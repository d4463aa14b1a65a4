package unnamed;

/** A note that a layer's surface shows (what a {@link NoteView} shows); found on the surface by its key. */
public interface Note extends View
{
}
