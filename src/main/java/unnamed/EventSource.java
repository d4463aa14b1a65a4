package unnamed;

/**
 * An object that events are about (an automation lane, a device parameter): events name it as their source.
 */
public interface EventSource
{
}
