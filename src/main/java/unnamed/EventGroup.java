package unnamed;

/**
 * A group of events of a track that an edit on the track's events reaches (a clip or a lane of events): only
 * enabled groups are edited.
 */
public interface EventGroup
{
   boolean isEnabled();
}
