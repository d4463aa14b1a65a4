package unnamed;

/**
 * A listener told of the changes of a value or of a selection (each change as an event, mostly a
 * {@link ValueContext}).
 */
public interface ChangeListener extends ValueListener3<Object> {
}
