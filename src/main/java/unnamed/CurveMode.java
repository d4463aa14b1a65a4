package unnamed;

/** How a pasted curve is used: as an envelope over the target's time, or as a cycle that repeats. */
public enum CurveMode
{
   ENVELOPE,
   CYCLE
}
