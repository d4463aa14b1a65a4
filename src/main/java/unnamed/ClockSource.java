package unnamed;

/**
 * A device that produces events in time by itself (a clock, a timer), so that it runs without an input signal.
 */
public interface ClockSource
{
}
