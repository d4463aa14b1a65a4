package unnamed;

/** A mode setting of a document element, as DocumentElement's configure names it. */
public interface Mode
{
}
