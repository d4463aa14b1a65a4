package unnamed;

/** A task that waits to run on the event thread (after the event being handled now). */
public abstract class PendingTask implements Runnable
{
}
