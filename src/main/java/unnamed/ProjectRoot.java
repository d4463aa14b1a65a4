package unnamed;

/** The root of a project's tree of tracks: the entries at its top level (tracks, groups, the master track). */
public interface ProjectRoot
{
}
