/*
 * Keeps a device's on/off value and name, and tells its own listeners through a ChangeNotifier
 * when the value turns to the other state. setValue goes through setBoolValue, so both setters
 * notify the same way, and setting the value it already has notifies no one.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.NamedComponent;

/** An on/off parameter of a device, as a named component. */
public abstract class BoolParameter extends LookupContext implements NamedComponent, BooleanValue {
   private String name;
   private boolean value;

   protected BoolParameter() {
   }

   @Override
   public String getName() {
      return name;
   }

   public void setName(final String name) {
      this.name = name;
   }

   @Override
   public Boolean getValue() {
      return value;
   }

   @Override
   public boolean getBoolValue() {
      return value;
   }

   @Override
   public void setValue(final Boolean value) {
      // A null Boolean counts as off.
      setBoolValue(value != null && value);
   }

   /** Sets the value; listeners hear of a change. */
   @Override
   public void setBoolValue(final boolean value) {
      final boolean old = this.value;
      // The new value is stored before fireValueChanged is called, so it is already current when
      // the notice goes out.
      this.value = value;
      if (old != value) {
         listeners.fireValueChanged(this, value, old);
      }
   }

   @Override
   public boolean isObservable() {
      return true;
   }

   @Override
   public boolean canValueChangeAtRuntime() {
      return true;
   }

   @Override
   public boolean isSettable() {
      return true;
   }

   @Override
   public void addListener(final ValueListener<Boolean> listener) {
      listeners.addListener(listener);
   }

   @Override
   public void removeListener(final ValueListener<Boolean> listener) {
      listeners.removeListener(listener);
   }

   /**
    * Listeners added through addListener are the ones that setBoolValue notifies.
    */
   private final ChangeNotifier listeners = new ChangeNotifier();
}
