package unnamed;

/**
 * Another name for {@link ValueListener3}: a listener that receives the event object of a value change.
 *
 * @param <T> The type of the events.
 */
public interface ValueListener<T> extends ValueListener3<T> {
}
