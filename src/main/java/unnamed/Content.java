package unnamed;

/** The content of a document element (what a clip or slot holds), as DocumentElement names it. */
public interface Content
{
}
