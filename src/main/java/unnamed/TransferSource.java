package unnamed;

/** What data for the clipboard or a drag is taken from. */
public interface TransferSource
{
}
