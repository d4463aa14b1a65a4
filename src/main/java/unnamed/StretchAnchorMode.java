package unnamed;

/**
 * Where the anchor of a stretch or ramp lies: at an absolute time, or relative to the start or the end of the
 * stretched range.
 */
public enum StretchAnchorMode
{
   ABSOLUTE,
   RELATIVE_TO_START,
   RELATIVE_TO_END
}
