package unnamed;

/**
 * A widget class descriptor, under the name that one level of the widget class hierarchy gives it (the descriptor
 * of a {@link InteractiveWindow}; the mixer and track widget descriptors are one).
 */
public interface InteractiveWindowType
{
}
