package unnamed;

/**
 * An entry of a project's tree of tracks as the arranger's track list shows it: a track, a group of tracks, the
 * master track. Views that belong to one entry (its automation lanes, its header) are made for it.
 */
public interface TrackItem
{
}
