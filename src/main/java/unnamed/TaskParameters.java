package unnamed;

/**
 * How a {@link BaseTask} is run and shown: its title, whether the user may cancel it and whether its progress is
 * shown while it runs.
 */
public final class TaskParameters
{
   public TaskParameters(final String title, final boolean cancellable, final boolean showsProgress)
   {
      this.title = title;
      this.cancellable = cancellable;
      this.showsProgress = showsProgress;
   }

   private final String title;
   private final boolean cancellable;
   private final boolean showsProgress;
}
