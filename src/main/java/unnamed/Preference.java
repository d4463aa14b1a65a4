package unnamed;

/** A setting of the user that code reads at the time it needs it. */
public interface Preference
{
   /** The current value of the setting. */
   Object getValue();

   /** The current value as a boolean (false for a setting that is not a true boolean). */
   default boolean getBoolValue()
   {
      return Boolean.TRUE.equals(getValue());
   }
}
