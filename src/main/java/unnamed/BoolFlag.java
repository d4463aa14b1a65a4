package unnamed;

/**
 * A boolean flag of an editor or a device that others can observe (an editor's "has onsets loaded", a device's on/off
 * option): set and read as a {@link BooleanValue}, or as a flag ({@link #isSet()}, {@link #set(boolean)}).
 */
public class BoolFlag extends ValueChangeSupport<Boolean> implements BooleanValue
{
   private boolean value;

   public BoolFlag(final boolean initialValue)
   {
      this.value = initialValue;
   }

   @Override
   public Boolean getValue()
   {
      return this.value;
   }

   @Override
   public boolean getBoolValue()
   {
      return this.value;
   }

   /** Sets the flag; listeners hear of a change. */
   @Override
   public void setBoolValue(final boolean newValue)
   {
      final boolean oldValue = this.value;
      if (oldValue != newValue)
      {
         this.value = newValue;
         fireValueChanged(this, newValue, oldValue);
      }
   }

   @Override
   public void setValue(final Boolean newValue)
   {
      setBoolValue(newValue != null && newValue);
   }

   public boolean isSet()
   {
      return this.value;
   }

   public void set(final boolean newValue)
   {
      setBoolValue(newValue);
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

   @Override
   public String toString()
   {
      return String.valueOf(this.value);
   }
}
