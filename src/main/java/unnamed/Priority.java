package unnamed;

/** The priority of a queued task; tasks of a higher priority (earlier in this list) run first. */
public enum Priority
{
   HIGH,
   NORMAL,
   LOW
}
