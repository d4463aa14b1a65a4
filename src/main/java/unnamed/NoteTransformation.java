package unnamed;

/** A transformation that rendered notes go through (a transposition, say). */
public interface NoteTransformation
{
}
