/*
 * Inserts one clip into an automation lane at a given position, either synchronously through
 * execute or asynchronously through executeWithListener. All arguments are captured as final
 * fields at construction, so each run uses the same clip, position and arranger lane.
 */
package unnamed;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.async.TaskListener;
import com.drarovan.flt.document.core.iface.clipboard.clip.ArrangerClipInsertionPoint;

class ClipInsertionTask extends InsertionTask
{
    final AutomationLane target;
    final double position;
    final ArrangerClipInsertionPoint arrangerPoint;
    final ClipData clip;
    
    /**
     * owner is the clip to insert and is stored as clip; scope, insertionPoint and options go to
     * InsertionTask unchanged.
     */
    ClipInsertionTask(final ClipData owner, final TaskScope scope, final InsertionPoint insertionPoint, final TaskOptions options, final AutomationLane target, final double position, final ArrangerClipInsertionPoint arrangerPoint) {
        super(scope, insertionPoint, options);
        this.target = target;
        this.position = position;
        this.arrangerPoint = arrangerPoint;
        this.clip = owner;
    }
    
    @Override
    public boolean isEnabled() {
        // Always reports enabled; no condition on the lane, clip or position is checked before
        // running.
        return true;
    }
    
    @Override
    protected void execute() throws TaskException {
        // The insertion point's lane is cast to ArrangerPosition; a lane of any other type throws
        // ClassCastException before insertClip is reached, so nothing is inserted.
        this.target.insertClip(this.clip, this.position, (ArrangerPosition)this.arrangerPoint.getLane());
    }
    
    protected void executeWithCallback(final CompletionListener completionListener) {
        this.target.insertClipAsync(this.clip, this.position, (ArrangerPosition)this.arrangerPoint.getLane(), completionListener);
    }

    /**
     * The TaskListener is cast to CompletionListener, so a listener that does not also implement
     * CompletionListener fails before the asynchronous insert starts.
     */
    @Override
    protected void executeWithListener(final TaskListener listener) {
        this.executeWithCallback((CompletionListener)listener);
    }
}
