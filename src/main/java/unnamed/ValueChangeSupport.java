package unnamed;

/**
 * The base of a derived observable value: keeps its listeners and tells them of each change (a {@link ValueContext}
 * of source, old and new value).
 *
 * @param <T> The type of the value.
 */
public abstract class ValueChangeSupport<T> implements Attribute<T> {
   private final ChangeNotifier listeners = new ChangeNotifier();

   protected ValueChangeSupport() {
   }

   @Override
   public abstract T getValue();

   public boolean hasListeners() {
      return listeners.hasListeners();
   }

   @Override
   public void addListener(final ValueListener<T> listener) {
      listeners.addListener(listener);
   }

   @Override
   public void removeListener(final ValueListener<T> listener) {
      listeners.removeListener(listener);
   }

   protected void fireValueChanged(final Object source, final T newValue, final T oldValue) {
      listeners.fireValueChanged(source, newValue, oldValue);
   }
}
