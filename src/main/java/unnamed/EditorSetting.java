package unnamed;

/** A setting of an editor that widgets show and set (a snapping mode, a page), telling its listeners of changes. */
public class EditorSetting<T> extends ValueChangeSupport<T> implements ObservableValue<T>
{
   private T value;

   public EditorSetting(final T initial)
   {
      this.value = initial;
   }

   @Override
   public T getValue()
   {
      return value;
   }

   @Override
   public void setValue(final T newValue)
   {
      final T old = value;
      if (java.util.Objects.equals(old, newValue))
         return;
      value = newValue;
      fireValueChanged(this, newValue, old);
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
