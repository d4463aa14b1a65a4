package unnamed;

/** Owns queued tasks: runs them in order of their priority. */
public interface TaskOwner
{
   void schedule(Runnable action, Priority priority);
}
