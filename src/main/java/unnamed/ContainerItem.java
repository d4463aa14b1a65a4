package unnamed;

/**
 * A dropped item that holds a device of its own (a plug-in file) instead of a sample: it goes in as an audio effect.
 */
public interface ContainerItem
{
}
