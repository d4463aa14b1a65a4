package unnamed;

/**
 * Where the bar of a lane's value is drawn from: its minimum, its centre, or its maximum.
 */
public enum RangeMode
{
   MIN,
   CENTER,
   MAX
}
