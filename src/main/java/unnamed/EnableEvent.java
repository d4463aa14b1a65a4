package unnamed;

/** Tells a send filter to enable its per-engine mode. */
public class EnableEvent extends Event
{
}
