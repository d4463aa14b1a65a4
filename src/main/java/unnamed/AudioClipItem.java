package unnamed;

/** An audio clip as the clipboard shows and writes it (a part of it can be written to an audio file). */
public interface AudioClipItem extends ClipItem
{
}
