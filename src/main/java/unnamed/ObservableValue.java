package unnamed;

/**
 * A value that others bind to: it can be read, observed (listeners hear each change as a {@link ValueContext}) and,
 * where {@link #isSettable()}, set.
 *
 * @param <T> The type of the value.
 */
public interface ObservableValue<T> extends Attribute<T>
{
   /** Whether listeners hear changes of the value (a constant value has none to tell). */
   boolean isObservable();

   /** Whether the value may change while the program runs. */
   boolean canValueChangeAtRuntime();

   /** Whether {@link #setValue(Object)} may be called. */
   boolean isSettable();

   void setValue(T value);
}
