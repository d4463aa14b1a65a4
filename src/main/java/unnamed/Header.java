package unnamed;

/** The header of a document element (a track's header area), as DocumentElement names it. */
public interface Header
{
}
