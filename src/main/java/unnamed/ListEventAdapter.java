package unnamed;

/** The per-item list listener (see {@link ListChangeAdapter}), under the name used by the application. */
public abstract class ListEventAdapter extends ListChangeAdapter
{
}
