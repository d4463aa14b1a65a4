/*
 * Drag operation that moves one existing slice as the mouse moves. Each move converts the
 * pointer's x to seconds, combines it with y into a slice position and updates that slice in the
 * editor's view. Starting the drag shows a description in the view, and ending it clears the
 * description, deselects the editor's slice and repaints.
 */
package unnamed;

import java.util.Objects;

class MoveSliceDrag extends DragOperation {

    Slice slice;
    final SampleSliceEditor sampler;

    @Override
    public boolean isContinuous() {
        return true;
    }

    @Override
    protected void onDragStart() {
        super.onDragStart();
        sampler.getView().setDescription(Messages.get("mouse.sampler.move_sample_slice.desc"));
    }

    @Override
    protected void onDragEnd() {
        super.onDragEnd();
        sampler.getView().clearDescription();
        sampler.selectedSlice = null;
        sampler.repaint();
    }

    @Override
    public String tooltipText(double x, double y, MenuRole role) {
        return Messages.get("mouse.sampler.move_sample_slice.desc");
    }

    @Override
    public boolean isDraggable() {
        return true;
    }

    @Override
    public void onDrag(MouseMovedEvent e) {
        super.onDrag(e);
        double position = sampler.pixelsToSeconds(e.getX());
        // transformValue returns its input unchanged here, and a subclass may override it to
        // adjust the position before the slice is updated.
        sampler.getView().updateSlice(slice, transformValue(sampler.slicePositionAt(position, e.getY())));
        sampler.repaint();
    }

    protected double transformValue(double value) {
        return value;
    }

    @Override
    public com.drarovan.windowing_system.CursorKind cursorFor(double x, double y, MenuRole role) {
        return ActionRegistry.CURSOR_MOVE;
    }

    public MoveSliceDrag(SampleSliceEditor sampler, Slice slice) {
        this.sampler = Objects.requireNonNull(sampler);
        this.slice = slice;
        sampler.repaint();
    }

}
