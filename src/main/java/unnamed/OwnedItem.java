package unnamed;

/**
 * An item that its owner holds as the one attached (the expanded item of a list, an extra item of a device): the
 * owner is told with {@code attach(item)}, and finds the item's index among its items.
 */
public interface OwnedItem
{
}
