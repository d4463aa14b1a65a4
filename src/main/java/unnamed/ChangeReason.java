package unnamed;

/** Why a parameter's value changes (the kind of change recorded for undo). */
public enum ChangeReason
{
   VALUE_CHANGE
}
