package unnamed;

/**
 * The phases of the work that an import defers until the whole file is read, run in this order: notes go into
 * clips, clip fades are set, then automation envelopes are applied to the parameters they target.
 */
public enum ImportPhase
{
   ADD_NOTES,
   SET_CLIP_FADES,
   APPLY_ENVELOPES
}
