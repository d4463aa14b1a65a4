package unnamed;

/**
 * Listener for a value or event of a model object: receives the event object (mostly a {@link ValueContext}).
 */
public interface ValueListener3 {

   void eventOccurred(Object event);
}
