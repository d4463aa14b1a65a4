package unnamed;

/**
 * Listener for a value or event of a model object: receives the event object (mostly a {@link ValueContext}).
 *
 * @param <T> The type of the events.
 */
public interface ValueListener3<T> {

   void eventOccurred(T event);
}
