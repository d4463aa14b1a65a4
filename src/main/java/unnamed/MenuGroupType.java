package unnamed;

/**
 * A widget class descriptor, under the name that one level of the widget class hierarchy gives it (the descriptor of a {@link MenuGroup}; every {@link ViewType} is one).
 */
public interface MenuGroupType
{
}
