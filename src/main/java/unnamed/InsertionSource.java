package unnamed;

/** Where content inserted at an insertion point comes from (a drag, the clipboard, a file drop). */
public interface InsertionSource
{
}
