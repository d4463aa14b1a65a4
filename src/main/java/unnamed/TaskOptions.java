package unnamed;

import com.drarovan.base.async.ResultListener;

/**
 * How a task is run: its name (the name of the thread it runs on and of what the progress display shows) and the
 * listener that learns how it ended (none: failures are logged).
 */
public final class TaskOptions
{
   public TaskOptions(final String name, final ResultListener listener)
   {
      assert Checks.check(name != null && !name.isEmpty());
      this.name = name;
      this.listener = listener;
   }

   /** Options with the name and no listener. */
   public static TaskOptions named(final String name)
   {
      return new TaskOptions(name, null);
   }

   public String getName()
   {
      return name;
   }

   /** The listener that learns how the task ended, or null. */
   public ResultListener getListener()
   {
      return listener;
   }

   @Override
   public String toString()
   {
      return "TaskOptions[" + name + "]";
   }

   private final String name;
   private final ResultListener listener;
}
