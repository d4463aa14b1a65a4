package unnamed;

/**
 * A widget class descriptor, under the name that one level of the widget class hierarchy gives it (the descriptor of an {@link AbstractNode}; every {@link MenuType} is one).
 */
public interface AbstractNodeType
{
}
