package unnamed;

/** A send of a document element, as DocumentElement names it. */
public interface Send
{
}
