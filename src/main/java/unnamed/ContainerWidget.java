package unnamed;

/**
 * A widget, under the name that one level of the widget class hierarchy gives it (the level between the widgets that
 * hold content and {@link ChildWindow}; every widget is one).
 */
public interface ContainerWidget
{
}
