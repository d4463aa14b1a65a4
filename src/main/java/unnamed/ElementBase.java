package unnamed;

/**
 * A widget object, under the name that one level of the widget class hierarchy gives it (an element of the widget
 * tree: every {@link PanelWidgetBase} is one).
 */
public interface ElementBase {
}
