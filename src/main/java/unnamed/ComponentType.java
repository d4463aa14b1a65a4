package unnamed;

/**
 * A class descriptor, under the name that one level of the widget class hierarchy gives it (the descriptor of a
 * component: a dialog panel's type, {@link DialogPanelType}, is one).
 */
public interface ComponentType {
}
