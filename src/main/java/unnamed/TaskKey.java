package unnamed;

/**
 * Names the piece of work that a task asks its handler to do.
 */
public interface TaskKey
{
}
