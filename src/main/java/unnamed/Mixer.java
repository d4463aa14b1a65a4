package unnamed;

/** The mixer section of a document element, as DocumentElement names it. */
public interface Mixer
{
}
