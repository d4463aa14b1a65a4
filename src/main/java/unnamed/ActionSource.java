package unnamed;

/** What started an action: the menu item, key or drop that the user started it with. */
public interface ActionSource
{
}
