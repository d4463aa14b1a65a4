package unnamed;

/**
 * A point event on a timeline lane (an automation point), as lanes create and playback reports it.
 */
public interface NewEvent
{
    /** The position of the event, in beats. */
    double getTime();
}
