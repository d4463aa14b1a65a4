package unnamed;

/** The sends of a document element, as DocumentElement names them. */
public interface SendList
{
}
