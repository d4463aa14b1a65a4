package unnamed;

/**
 * The listeners of one value, and the notification of its changes as a {@link ValueContext}
 * (source, new value, old value).
 */
public class ChangeNotifier extends ListenerRegistry {

   public void fireValueChanged(final Object source, final Object newValue, final Object oldValue) {
      fireEvent(new ValueContext(source, null, oldValue, newValue));
   }

   /** Tells the listeners that the value changed, without saying how. */
   public void fire() {
      fireEvent(new ValueContext(this, null, null, null));
   }
}
