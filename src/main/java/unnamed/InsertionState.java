package unnamed;

/**
 * Where insertions into the arranger go now (the arranger's and the timeline's insertion target): a main flag, a
 * secondary setting that reads as a flag, and the value the insertion addresses. Widgets combine the flags to decide
 * whether automation is shown, and bind the value.
 */
public interface InsertionState
{
   /** A setting that can be read as a flag (holds when the setting is on). */
   interface Setting
   {
      ObservableBoolean toFlag();
   }

   ObservableBoolean getPrimaryFlag();

   Setting getSecondarySetting();

   /** The value the insertion addresses (whether insertions go into the automation lane). */
   ObservableBoolean getValue();
}
