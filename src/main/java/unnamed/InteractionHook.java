package unnamed;

/**
 * A control of a slot or zone that the user interacts with (a toggle, a slider's value, a stop button): the state it
 * shows, as a value that bindings follow.
 */
public interface InteractionHook
{
   /** Whether the control is on (for a toggle) or in use, as a value that bindings follow. */
   Attribute<Boolean> getState();
}
