package unnamed;

/** Where a tab of the library browser is shown: the browser's window that its panel goes into. */
public interface BrowserContext
{
}
