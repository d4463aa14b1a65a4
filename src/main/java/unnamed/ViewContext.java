package unnamed;

/**
 * What a view is made for: the session (the open document in a window) it is shown in. Views are made and attached
 * with it, and read the session's settings (their styler) through it.
 */
public interface ViewContext
{
   ViewSession getSession();
}
