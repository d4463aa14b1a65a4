package unnamed;

/** The panel that a tab of the library browser shows (its list of items, filters and preview). */
public interface BrowserPanel
{
}
