package unnamed;

/**
 * A boolean value that can be observed, read and (when settable) set: an on/off parameter of a device, a condition
 * that a view binds to ({@link AndBinding}).
 */
public interface BooleanValue extends ObservableValue<Boolean> {

   boolean getBoolValue();

   void setBoolValue(boolean value);
}
