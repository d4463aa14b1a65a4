package unnamed;

/**
 * Names the piece of work that a task asks its handler to do (multisamples to insert, for a multisample's task).
 */
public interface TaskKey extends MultisampleDropData
{
}
