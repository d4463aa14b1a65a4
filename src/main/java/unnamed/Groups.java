package unnamed;

/** The groups a document element belongs to, as DocumentElement names them. */
public interface Groups
{
}
