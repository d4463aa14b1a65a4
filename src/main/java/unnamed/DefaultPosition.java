package unnamed;

/**
 * Where the default value of a ranged parameter lies in its lane: at the bottom, the top or the centre (the line
 * that filled automation curves are filled towards).
 */
public enum DefaultPosition
{
   MIN,
   MAX,
   CENTER
}
