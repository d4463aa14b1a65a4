package unnamed;

/** Listens to the changes of a list (an item added or removed) that a {@link ListenerRegistry} fires. */
public interface ListChangeListener extends ValueListener3
{
}
