package unnamed;

/**
 * A value that an automation slot starts or ends at (an inspector field with its range): it knows the value it has
 * in a clip's automation.
 */
public interface AutomationParameter extends SlotValue
{
   /** The (normalized) value that this value has at the start of the automation points. */
   double getValueFor(AutomationLane2 events);
}
