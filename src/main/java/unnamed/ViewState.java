package unnamed;

/** What an editor shows of a resource, kept with the resource while the editor is closed. */
public abstract class ViewState
{
}
