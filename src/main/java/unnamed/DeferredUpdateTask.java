/*
 * Carries one update operation's arguments for a document time range and applies them with
 * settings read from a parent task when it runs. run calls the operation's apply method.
 * runWithCallback instead calls applyNow and then hands the callback to the parent task, so the
 * parent's callback path starts only after the update has been applied.
 */
package unnamed;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.async.ResultListener;
import com.drarovan.flt.document.core.master.Document;

import java.util.Objects;

class DeferredUpdateTask extends BaseTask {

    final UpdateOperation operation;
    final Document document;
    final double startTime;
    final double endTime;
    final boolean replace;
    final com.drarovan.flt.document.core.master.EventSink options;

    final ParentTask parentTask;

    DeferredUpdateTask(final ParentTask parentTask, final TaskRunner runner, final TaskGroup parent,
        final ModifierSet modifierSet, final UpdateOperation operation, final Document document, final double startTime,
        final double endTime, final boolean replace, final com.drarovan.flt.document.core.master.EventSink options) {
        super(runner, parent, modifierSet);

        this.operation = operation;
        this.document = document;
        this.startTime = startTime;
        this.endTime = endTime;
        this.replace = replace;
        this.options = options;

        // The parent task is required because run and both callback paths read targets, source,
        // step size, tolerance and source link from it, so a null parent fails here with
        // NullPointerException instead of later.
        this.parentTask = Objects.requireNonNull(parentTask);
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    protected void run() {
        operation.apply(document, startTime, endTime, parentTask.getTargets(), parentTask.getSource(), parentTask.stepSize, parentTask.tolerance, replace, options, parentTask.sourceLink);
    }

    protected void runWithCallback(final CompletionListener callback) {
        operation.applyNow(document, startTime, endTime, parentTask.getTargets(), parentTask.getSource(), parentTask.stepSize, parentTask.tolerance, replace, options, parentTask.sourceLink);
        parentTask.runWithCallback(callback);
    }

    @Override
    protected void runWithCallback(final ResultListener callback) {
        runWithCallback((CompletionListener)callback);
    }
}
