package unnamed;

/**
 * A source (a track, a channel) that can be seen as the other objects it stands for; it is a model object of the
 * document (the target object of insertions into it).
 */
public interface SourceBase extends com.drarovan.ramona.core.CoreObject
{
    /** The document context of the track this source belongs to. */
    com.drarovan.flt.document.core.iface.TrackContext getContext();

    /** This source seen as the given type (the track's context, its document track, ...), or null. */
    <T> T adapt(Class<T> type);
}
