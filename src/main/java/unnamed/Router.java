package unnamed;

/**
 * The routing of a device chain: where the chain's output goes (its next chain, or its track's output).
 */
public interface Router
{
}
