package unnamed;

/**
 * A listener of a member of type double; it is told each change as a {@link ValueContext} (old and new value).
 */
public interface DoubleValueListener extends ValueListener3 {
}
