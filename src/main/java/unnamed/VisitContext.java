package unnamed;

/**
 * What a walk over automation sections (see {@link Automatable2#visit}) carries from one section to the next.
 */
public interface VisitContext
{
}
