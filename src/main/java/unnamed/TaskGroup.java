package unnamed;

/**
 * The group a task runs in: the tasks of one operation (a paste, a drop) that complete together.
 */
public interface TaskGroup
{
}
