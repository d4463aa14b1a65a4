package unnamed;

/**
 * A monotone mapping of beat time onto another time axis (seconds, or the beats of another tempo), and back.
 */
public interface TempoMap
{
   /** The time on the other axis of the beat time. */
   double apply(double beatTime);

   /** The beat time of the time on the other axis. */
   double applyInverse(double value);
}
