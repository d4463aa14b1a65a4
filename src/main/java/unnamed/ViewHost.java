package unnamed;

/** What views are attached to: it gives them the context of the panel they show in. */
public interface ViewHost
{
   PanelContext getContext();
}
