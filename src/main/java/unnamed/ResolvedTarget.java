package unnamed;

/** What a parameter resolves a {@link ResolveKey} to (e.g. its list of choices). */
public interface ResolvedTarget
{
}
