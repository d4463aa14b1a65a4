package unnamed;

/**
 * Why a running binding (an acquisition of a resource: a track, a slot, a sampler) stops.
 */
public enum StopReason {
   /** It did what it was started for. */
   COMPLETED,
   /** The user or the program cancelled it. */
   CANCELLED,
   /** Another binding took its place. */
   REPLACED,
   /** It failed (its resource went away or an error occurred). */
   FAILED;
}
