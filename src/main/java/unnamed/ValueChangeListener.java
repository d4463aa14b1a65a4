package unnamed;

/**
 * A listener of value changes: receives the {@link ValueContext} (source, old and new value) of each change.
 */
public interface ValueChangeListener extends ValueListener3<ValueContext> {
}
