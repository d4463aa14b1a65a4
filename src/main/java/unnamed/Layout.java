package unnamed;

/** How a detail editor takes its target: following what the notes of its host come from, or pinned to one. */
public enum Layout
{
   /** The editor shows the target that the host's notes come from now, and follows it. */
   FOLLOW,
   /** The editor stays on the target it was given. */
   PINNED
}
