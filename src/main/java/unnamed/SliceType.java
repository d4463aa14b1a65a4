package unnamed;

/** Where an audio clip is cut into slices: at its onsets, or on a grid of beats. */
public enum SliceType
{
   ONSETS,
   GRID
}
