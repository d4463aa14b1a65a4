package unnamed;

/**
 * A widget object, under the name that one level of the widget class hierarchy gives it (a component of a panel: every
 * {@link PanelWidgetBase} is one).
 */
public interface ComponentBase {
}
