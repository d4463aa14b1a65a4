package unnamed;

/**
 * How the points of an automation lane are shown: as points joined by the interpolated curve, or as markers (values
 * that hold until the next one, shown as flags).
 */
public enum AutomationDisplayMode
{
   POINTS_WITH_INTERPOLATED_LINE,
   MARKERS
}
