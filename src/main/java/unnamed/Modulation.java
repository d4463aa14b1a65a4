package unnamed;

/** The modulation of a document element (its modulated parameters), as DocumentElement names it. */
public interface Modulation
{
}
