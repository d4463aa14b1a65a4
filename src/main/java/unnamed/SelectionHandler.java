package unnamed;

/** What handles the selection of a widget's items (a selection kind whose menus and shortcuts act on them). */
public interface SelectionHandler
{
}
