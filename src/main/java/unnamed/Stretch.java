package unnamed;

/** The time stretch settings of a document element, as DocumentElement names them. */
public interface Stretch
{
}
