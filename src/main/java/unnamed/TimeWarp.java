package unnamed;

/**
 * How the events of a clip are shifted when shown: {@link #offset} gives the shift (beats) of an event from where the
 * timeline places it. The plain warp shifts nothing; {@link #SOURCE} shows events at the place of their source audio.
 */
public interface TimeWarp
{
   TimeWarp NONE = (time, sourceDelta) -> 0.0;

   TimeWarp SOURCE = (time, sourceDelta) -> sourceDelta;

   /**
    * The shift of an event.
    *
    * @param time the event's time, or for a {@link GrooveWarp} the groove's shift of it
    * @param sourceDelta how far the event's source lies from its time (beats)
    */
   double offset(double time, double sourceDelta);
}
