package unnamed;

/**
 * A port of a device or chain (its input, output, side-chain or monitor port): a named item that connections are
 * made to.
 */
public interface Port extends NamedItem
{
}
