package unnamed;

/**
 * A class descriptor, under the name that one level of the widget class hierarchy gives it: the descriptor of a
 * {@link PanelWidget} (the panel widgets: track headers, dialog panels).
 */
public interface PanelWidgetType {
}
