package unnamed;

/**
 * Where rendered notes and automation are written (the engine's event stream for a range of time).
 */
public interface WriteSink
{
}
