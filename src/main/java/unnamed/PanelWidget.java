package unnamed;

/**
 * A widget, under the name that one level of the widget class hierarchy gives it (its descriptor is a
 * {@link PanelWidgetType}; the mixer and track widgets are one).
 */
public interface PanelWidget
{
}
