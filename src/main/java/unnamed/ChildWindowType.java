package unnamed;

/**
 * A widget class descriptor, under the name that one level of the widget class hierarchy gives it (the descriptor of a {@link ChildWindow}; every {@link WidgetType} is one).
 */
public interface ChildWindowType
{
}
