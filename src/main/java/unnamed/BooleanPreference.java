package unnamed;

/** A boolean setting: on or off, observable. */
public class BooleanPreference extends BooleanValueBase implements Preference
{
   public BooleanPreference(final boolean initialValue)
   {
      super(initialValue);
   }

   @Override
   public Object getValue()
   {
      return getBoolValue();
   }
}
