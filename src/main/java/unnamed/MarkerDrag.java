/*
 * Drags one handle of a SampleSliceEditor's slice view: each drag event turns the mouse x into
 * seconds, snaps it with the event's modifiers, sets the slice start or end, and repaints.
 */
package unnamed;

import java.util.Objects;

import com.drarovan.ramona.core.DoubleProperty;

/** Drags the start or end handle of the part of a sliced sample that plays, snapped as the editor snaps. */
class MarkerDrag extends DragOperation {

    private final SampleSliceEditor sampler;
    private final DoubleProperty handle;

    MarkerDrag(final SampleSliceEditor sampler, final DoubleProperty handle) {
        this.sampler = Objects.requireNonNull(sampler);
        this.handle = Objects.requireNonNull(handle);
    }

    @Override
    public boolean isContinuous() {
        return true;
    }

    @Override
    public boolean isDraggable() {
        return true;
    }

    @Override
    public String tooltipText(final double x, final double y, final MenuRole role) {
        return Messages.get("mouse.sampler.move_sample_marker.desc");
    }

    @Override
    public void onDrag(final MouseMovedEvent e) {
        super.onDrag(e);
        final double position = sampler.snapPosition(sampler.pixelsToSeconds(e.getX()), e.getModifiers());
        final SliceView view = sampler.getView();
        // Identity with the view's start handle picks the start; any other handle moves the end.
        if (handle == view.getStartHandle()) {
            // Capped at the view's end time: end time 4.0 and a snapped 5.0 give a start of 4.0.
            view.setSliceStart(Math.min(position, view.getEndTime()));
        } else {
            // Kept at or after the view's start time.
            view.setSliceEnd(Math.max(position, view.getStartTime()));
        }
        sampler.repaint();
    }

    @Override
    public com.drarovan.windowing_system.CursorKind cursorFor(final double x, final double y, final MenuRole role) {
        return ActionRegistry.CURSOR_MOVE;
    }
}
