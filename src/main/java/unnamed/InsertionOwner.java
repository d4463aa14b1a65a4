package unnamed;

/** The document session that owns an insertion point (the view it was made in). */
public interface InsertionOwner extends DocumentSession
{
}
