package unnamed;

/**
 * How a slot applies its value (scaled by the slot's amount) to the value of its target: added to it, multiplied
 * with it, or replacing it.
 */
public enum ValueMode
{
   ADD,
   MULTIPLY,
   REPLACE
}
