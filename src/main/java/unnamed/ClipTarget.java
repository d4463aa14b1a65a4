package unnamed;

/**
 * A view that clips are inserted into and edited in (the arranger, a clip editor): the document session that owns
 * clip insertions made in it. As the clip that a detail editor shows, the names and values of its state.
 */
public interface ClipTarget extends InsertionOwner, Fallback
{
   PluginStateSource getState();
}
