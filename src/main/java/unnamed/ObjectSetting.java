package unnamed;

import java.util.Objects;

/**
 * A setting of a dialog holding one value (a choice of a dropdown, a number of a field): it can be read, set, and
 * observed (listeners hear each change), and controls bind to it.
 */
public class ObjectSetting extends ValueChangeSupport<Object> implements ObservableValue<Object>, ParamSource
{
   private Object value;

   public ObjectSetting(final Object initialValue)
   {
      this.value = initialValue;
   }

   @Override
   public Object getValue()
   {
      return value;
   }

   @Override
   public void setValue(final Object newValue)
   {
      final Object old = value;
      if (!Objects.equals(old, newValue))
      {
         value = newValue;
         fireValueChanged(this, newValue, old);
      }
   }

   @Override
   public boolean isObservable()
   {
      return true;
   }

   @Override
   public boolean canValueChangeAtRuntime()
   {
      return true;
   }

   @Override
   public boolean isSettable()
   {
      return true;
   }
}
