package unnamed;

/** The lanes of a document element, as DocumentElement names them. */
public interface Lanes
{
}
