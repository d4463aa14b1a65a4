package unnamed;

/**
 * A document as an edit reaches it (what the edit changes are made in).
 */
public interface DocumentAccess
{
}
