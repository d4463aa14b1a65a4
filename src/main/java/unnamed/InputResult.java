package unnamed;

/** What an input handler did with an input: ran an action with it, or let it pass. */
public enum InputResult
{
   HAD_ACTION,
   NO_ACTION
}
