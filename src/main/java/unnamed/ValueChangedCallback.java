package unnamed;

/** A listener on a value, told with a {@link ValueChangedEvent} each time the value changes. */
@FunctionalInterface
public interface ValueChangedCallback extends EventCallback
{
}
