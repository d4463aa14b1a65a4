package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * A task whose work is done in parts by deferred child tasks (one per time range, see {@link DeferredUpdateTask}):
 * it holds what the parts share (the targets, the source, the step size and tolerance of the sampling, the link
 * to the source), and runs its own work once a part has been applied.
 */
public abstract class ParentTask extends BaseTask
{
   protected ParentTask(final TaskRunner runner, final TaskGroup group, final ModifierSet modifiers,
      final List targets, final Object source, final double stepSize, final double tolerance,
      final Object sourceLink)
   {
      super(runner, group, modifiers);
      this.targets = List.copyOf(Objects.requireNonNull(targets));
      this.source = source;
      this.stepSize = stepSize;
      this.tolerance = tolerance;
      this.sourceLink = sourceLink;
   }

   public List getTargets()
   {
      return targets;
   }

   public Object getSource()
   {
      return source;
   }

   final double stepSize;
   final double tolerance;
   final Object sourceLink;
   private final List targets;
   private final Object source;
}
