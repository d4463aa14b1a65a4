package unnamed;

/**
 * A handle on something that is owned elsewhere (a provider, an executor, a scope).
 */
public interface Handle {
}
