package unnamed;

/** The notes of a clip as a stretch of time, as the clipboard writes them (to a MIDI file). */
public interface NoteContent extends ClipContent
{
}
