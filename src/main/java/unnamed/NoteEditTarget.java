package unnamed;

/** What note edits apply to: the notes of a clip or a lane, as a menu or an editor targets them. */
public interface NoteEditTarget
{
}
