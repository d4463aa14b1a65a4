/*
 * Routes a clip selection to a callback: an empty clip list goes to onEmpty, a non-empty one is
 * wrapped in a ClipBatch for onClips, and the completion listener is then notified.
 */
package unnamed;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.async.TaskListener;
import com.drarovan.flt.document.core.master.ClipSelection;

import java.util.List;

class ClipListHandler extends ClipSelectionTask
{
    final ClipListCallback delegate;
    
    ClipListHandler(final ClipListConverter owner, final CompletionListener completionListener, final ClipListCallback delegate) {
        super(completionListener);
        this.delegate = delegate;
    }
    
    @Override
    public boolean isAvailable() {
        return true;
    }
    
    /**
     * Completion is signalled only after the delegate returns, in either branch; a null listener
     * skips that step.
     */
    public void handleList(final ClipSelection selection, final CompletionListener completionListener) {
        final List clips = selection.getClips();
        if (clips.isEmpty()) {
            this.delegate.onEmpty();
            if (completionListener != null) {
                completionListener.taskCompleted();
            }
        }
        else {
            final ClipBatch batch = new ClipBatch(clips);
            this.delegate.onClips(batch, selection);
            if (completionListener != null) {
                completionListener.taskCompleted();
            }
        }
    }

    @Override
    public void processSelection(final ClipSelection selection, final TaskListener listener) {
        // The listener must be null or a CompletionListener, otherwise the cast throws
        // ClassCastException.
        this.handleList(selection, (CompletionListener)listener);
    }
}
