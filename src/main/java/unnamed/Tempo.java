package unnamed;

/** The tempo of a document element, as DocumentElement names it. */
public interface Tempo
{
}
