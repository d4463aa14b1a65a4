package unnamed;

/**
 * A parameter with a decimal value, as the makers of its automation points (tempo and other envelopes) see it.
 */
public interface DoubleValue extends EventFactory
{
}
