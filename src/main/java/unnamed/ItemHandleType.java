package unnamed;

/**
 * A widget class descriptor, under the name that one level of the widget class hierarchy gives it (every widget descriptor ({@link WidgetType}) is one).
 */
public interface ItemHandleType
{
}
