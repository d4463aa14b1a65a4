/*
 * Starts a drag from a window: beginDrag has the subclass fill a fresh DataTransfer through
 * dispatchDrop, and only a non-empty transfer goes to the window system, after dropPending is set
 * and onBeginDrag runs. When the drag ends, onDropped tells each DataSource item that dragging
 * ended and passes true to onDragStateChanged, while onDragExit passes false.
 */
package unnamed;

import com.drarovan.windowing_system.DragStartInfo;
import com.drarovan.windowing_system.DropEffect;

public abstract class AbstractDragHandler extends HighlightOwner implements DragStartInfo {
    /**
     * Set when a non-empty transfer starts a drag; ThresholdDragHandler clears it on the next
     * tracked pointer press.
     */
    protected boolean dropPending;

    public AbstractDragHandler(ChildWindow owner) {
        super(owner);
    }

    protected DataTransfer createDropEvent(boolean repeated) {
        assert Assertions4.verify(!getWindow().isClosed());
        DataTransfer event = new DataTransfer(getWindow().getContext());
        dispatchDrop(event, repeated);
        return event;
    }

    protected abstract void dispatchDrop(DataTransfer action, boolean repeated);

    protected void beginDrag(InputEvent event, boolean repeated) {
        DataTransfer dropEvent = createDropEvent(repeated);
        if (!dropEvent.isEmpty()) {
            dropPending = true;
            onBeginDrag();
            getWindowSystem().startDrag(this, dropEvent, event);
        } else {
            dropEvent.discard();
        }
    }

    protected abstract void onBeginDrag();

    @Override
    public void onDropped(DragData drag) {
        for (Object data: drag.getItems()) {
            if (data instanceof DataSource) {
                ((DataSource) data).onDragEnded();
            }
        }
        onDragStateChanged(true);
    }

    @Override
    public void onDragExit(DropEffect action, boolean exitCanceled, DragData drag) {
        onDragStateChanged(false);
    }

    protected void onDragStateChanged(boolean didDrop) {
    }
}
