package unnamed;

/** Tells a send filter to disable its per-engine mode. */
public class DisableEvent extends Event
{
}
