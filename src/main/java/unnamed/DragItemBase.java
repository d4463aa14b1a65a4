/*
 * Base for items that start a drag once the primary button has moved far enough from the press
 * point. recordStartPoint keeps the first press position, onDragMove measures later positions
 * against a scaled threshold, and createDragEvent has the subclass fill a DataTransfer through
 * dispatchDrag. Only a non-empty transfer starts a drag and sets the flag that hasDragStarted
 * reports, which resetDragState clears. On drop, every DataSource item is told the drag ended.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.Point2D;
import com.drarovan.windowing_system.DragStartInfo;
import com.drarovan.windowing_system.DropEffect;

public abstract class DragItemBase extends DragOperation implements DragStartInfo {

    protected DoublePoint dragStart;
    private boolean dragStarted;

    protected DragItemBase() {
    }

    @Override
    public boolean isDragEnabled() {
        return true;
    }

    @Override
    public String getLabel(double x, double y, MenuRole role) {
        return "Drag item";
    }

    @Override
    protected void resetDragState() {
        super.resetDragState();
        dragStarted = false;
    }

    @Override
    public void recordStartPoint(MouseButtonPressedEvent event) {
        // Only the first press is kept, so later presses do not move the origin the distance is
        // measured from.
        if (dragStart == null) {
            dragStart = event.getPosition();
        }
    }

    @Override
    public boolean isDropEnabled() {
        return true;
    }

    @Override
    public void onDragMove(MouseMovedEvent d) {
        super.onDragMove(d);
        assert Assertions4.verify(!getView().isClosed());
        // The drag begins once the pointer is at least the threshold away from the start point; if
        // scale returns 5, a move of 3 units does nothing and a move of 6 starts the drag.
        if (isDragAllowed(d)
                && d.getButtonState().isPrimaryDown()
                && d.getPosition().distanceTo((Point2D) dragStart) >= getDragThreshold()) {
            final DataTransfer dragEvent = createDragEvent();
            if (!dragEvent.isEmpty()) {
                dragStarted = true;
                getWindowSystem().startDrag(this, dragEvent, d);
            } else {
                // An empty transfer is discarded and no drag starts, so the check runs again on
                // the next move.
                dragEvent.discard();
            }
        }
    }

    public float getDragThreshold() {
        return getWindowSystem().scale(5L);
    }

    protected DataTransfer createDragEvent() {
        assert Assertions4.verify(!getView().isClosed());
        assert Assertions4.verify(dragStart != null);
        final DataTransfer event = new DataTransfer(getView().getContext());
        dispatchDrag(event);
        return event;
    }

    protected boolean isDragAllowed(MouseMovedEvent d) {
        return true;
    }

    protected abstract void dispatchDrag(DataTransfer event);

    @Override
    public void onDragExit(DropEffect action, boolean obstacle, DragData data) {
    }

    @Override
    public void onDropped(DragData data) {
        for (Object item:data.getItems()) {
            if (item instanceof DataSource) {
                ((DataSource) item).onDragEnded();
            }
        }
    }

    protected boolean hasDragStarted() {
        return dragStarted;
    }
}
