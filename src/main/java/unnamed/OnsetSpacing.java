package unnamed;

/** How new onsets are weighted: all alike, or by how far they lie from the onset before them. */
public enum OnsetSpacing
{
   EVEN,
   BY_DISTANCE
}
