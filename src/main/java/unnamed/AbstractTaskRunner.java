package unnamed;

/** Runs the tasks of the kinds it is configured with, on objects of its target type. */
public abstract class AbstractTaskRunner
{
   protected AbstractTaskRunner()
   {
   }

   /** Configures the runner for a kind of task. */
   protected void configure(final TaskDescriptor task)
   {
      this.task = task;
   }

   protected void setTargetType(final Class<?> type)
   {
      targetType = type;
   }

   /** The type of the objects the tasks work on. */
   protected Class<?> targetType;
   private TaskDescriptor task;
}
