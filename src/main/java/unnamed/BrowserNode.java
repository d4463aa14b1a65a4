package unnamed;

/** A node of the browser's tree that holds entries (a folder, a collection). */
public interface BrowserNode
{
}
