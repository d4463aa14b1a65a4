package unnamed;

/** Something whose updates a view follows (a sample resource the engine analyses). */
public interface UpdateSource
{
}
