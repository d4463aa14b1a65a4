package unnamed;

/** How the slices of an audio clip join: cut hard, or crossfaded. */
public enum Transition
{
   HARD,
   CROSSFADE
}
