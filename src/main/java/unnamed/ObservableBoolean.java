package unnamed;

/**
 * A boolean value that widgets bind to (shown or not, expanded or not); two of them combine into one that holds when
 * either does.
 */
public interface ObservableBoolean extends BooleanValue
{
   /** A value that holds when this one or the other does; setting it sets both. */
   default ObservableBoolean combine(final ObservableBoolean other)
   {
      assert Checks.check(other != null);
      final ObservableBoolean first = this;
      return new ObservableBoolean()
      {
         @Override
         public boolean getBoolValue()
         {
            return first.getBoolValue() || other.getBoolValue();
         }

         @Override
         public void setBoolValue(final boolean value)
         {
            first.setBoolValue(value);
            other.setBoolValue(value);
         }

         @Override
         public Boolean getValue()
         {
            return getBoolValue();
         }

         @Override
         public void setValue(final Boolean value)
         {
            setBoolValue(value != null && value);
         }

         @Override
         public boolean isObservable()
         {
            return first.isObservable() || other.isObservable();
         }

         @Override
         public boolean canValueChangeAtRuntime()
         {
            return first.canValueChangeAtRuntime() || other.canValueChangeAtRuntime();
         }

         @Override
         public boolean isSettable()
         {
            return first.isSettable() && other.isSettable();
         }

         @Override
         public void addListener(final ValueListener<Boolean> listener)
         {
            first.addListener(listener);
            other.addListener(listener);
         }

         @Override
         public void removeListener(final ValueListener<Boolean> listener)
         {
            first.removeListener(listener);
            other.removeListener(listener);
         }
      };
   }
}
