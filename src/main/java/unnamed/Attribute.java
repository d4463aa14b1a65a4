package unnamed;

/**
 * A value that can be read and observed (listeners hear each change as a {@link ValueContext}).
 *
 * @param <T> The type of the value.
 */
public interface Attribute<T> {

   T getValue();

   void addListener(ValueListener<T> listener);

   void removeListener(ValueListener<T> listener);
}
