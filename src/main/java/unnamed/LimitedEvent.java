package unnamed;

/**
 * An event that may be moved only as far as a limit lets it (its owner's end, the next event).
 */
public interface LimitedEvent
{
   /**
    * Moves the event's start to the time, or as near as the limit lets it when {@code clamp}; the change goes
    * through the document's undo.
    */
   void setStartLimited(double start, boolean clamp, EventSink sink);
}
