package unnamed;

/** The context a layer of a track's view is drawn and edited in: the panel of the document it shows. */
public interface LayerContext
{
   PanelContext getPanelContext();
}
