package unnamed;

/** The track that a detail editor shows: the names and values of its state, shown in the editor's header and body. */
public interface TrackTarget extends Fallback
{
   PluginStateSource getState();
}
