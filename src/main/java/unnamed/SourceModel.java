package unnamed;

/**
 * The model that a source provider shows.
 */
public interface SourceModel
{
}
