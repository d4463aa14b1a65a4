package unnamed;

/** A selected stretch of audio (its start and end in beats), as an entry of a selection. */
public interface AudioEntry extends Entry, ClipContent
{
}
