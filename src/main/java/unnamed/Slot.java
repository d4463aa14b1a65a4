package unnamed;

/** The slot of a document element, as DocumentElement names it. */
public interface Slot
{
}
