package unnamed;

/**
 * A widget, under the name that one level of the widget class hierarchy gives it (the level between
 * {@link ChildWindow} and the model object; every widget is one).
 */
public interface UiComponent
{
}
