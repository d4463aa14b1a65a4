package unnamed;

/**
 * A widget class descriptor, under the name that one level of the widget class hierarchy gives it (the descriptor of a {@link PanelBase}; every {@link PanelType} is one).
 */
public interface PanelBaseType
{
}
