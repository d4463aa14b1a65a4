package unnamed;

/** What runs the work of a task (an export's writing), on its own thread or at once. */
public interface Executor extends java.util.concurrent.Executor
{
}
