package unnamed;

/**
 * A setting of a dialog holding a whole number (a channel, a controller number). A number set from a control
 * (any {@link Number}) is kept as its whole part.
 */
public class IntegerSetting extends ObjectSetting
{
   public IntegerSetting(final int initialValue)
   {
      super(initialValue);
   }

   @Override
   public Integer getValue()
   {
      return (Integer) super.getValue();
   }

   public int getIntegerValue()
   {
      return getValue();
   }

   @Override
   public void setValue(final Object newValue)
   {
      assert Checks.check(newValue instanceof Number);
      super.setValue(((Number) newValue).intValue());
   }
}
