/*
 * Starts a drag when the tracked pointer moves past a scaled distance from its press point, and
 * runs the pointer-up hook only if no drag began.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.Point2D;

public abstract class ThresholdDragHandler extends AbstractDragHandler {

    protected DoublePoint startPoint;
    private int pointerId = -1;

    public ThresholdDragHandler(ChildWindow owner) {
        super(owner);
    }

    @Override
    public void onPointerDown(PointerDownEvent event) {
        // -1 means no pointer is tracked; a press from another pointer while one is tracked is
        // ignored.
        if (pointerId == -1) {
            dropPending = false;
            if (startPoint == null) {
                startPoint = event.getPosition();
            }
            pointerId = event.getPointerId();
        }
    }

    @Override
    public void onPointerMove(PointerMoveEvent hover) {
        assert Assertions4.verify(!getWindow().isClosed());
        // dropPending stops a second drag from starting during the same press; if scale returns
        // 10, a 7-unit move waits and a 12-unit move begins the drag.
        if (hover.getPointerId() == pointerId
                && isPastThreshold(hover)
                && !dropPending
                && hover.getPosition().distanceTo((Point2D) startPoint) >= getDragDistance()) {
            beginDrag(hover, false);
        }
    }

    @Override
    public InputResult onPointerUp(PointerUpEvent event) {
        if (!dropPending) {
            onPointerUpHook(event);
        }
        return InputResult.HAD_ACTION;
    }

    @Override
    public boolean canDropOutside() {
        return false;
    }

    protected void onPointerUpHook(PointerUpEvent event) {
        // Hook
    }

    @Override
    protected void onBeginDrag() {
        // Hook
    }

    public float getDragDistance() {
        return getWindowSystem().scale(10L);
    }

    protected boolean isPastThreshold(PointerMoveEvent move) {
        return true;
    }
}
