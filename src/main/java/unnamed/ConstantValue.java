package unnamed;

/**
 * A value that never changes: the fixed side of a comparison ({@link AndBinding}). It is not observable, and setting
 * it is not allowed.
 */
public final class ConstantValue<T> implements ObservableValue<T>
{
   private final T value;

   public ConstantValue(final T value)
   {
      this.value = value;
   }

   @Override
   public T getValue()
   {
      return this.value;
   }

   @Override
   public boolean isObservable()
   {
      return false;
   }

   @Override
   public boolean canValueChangeAtRuntime()
   {
      return false;
   }

   @Override
   public boolean isSettable()
   {
      return false;
   }

   @Override
   public void setValue(final T value)
   {
      assert Invariants.check(false) : "a constant value cannot be set";
   }

   /** A constant never changes: a listener would never be called, so none is kept. */
   @Override
   public void addListener(final ValueListener<T> listener)
   {
   }

   @Override
   public void removeListener(final ValueListener<T> listener)
   {
   }

   @Override
   public String toString()
   {
      return String.valueOf(this.value);
   }
}
