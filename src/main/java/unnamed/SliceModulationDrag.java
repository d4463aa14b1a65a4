/*
 * Drag operation that sets one modulation amount (P1, P2 or P3) on whichever slice lies under the
 * pointer as it moves. Each move selects that slice and maps the pointer's vertical offset to a
 * bipolar amount. The view shows a description while dragging, and the selection is cleared when
 * the drag ends.
 */
package unnamed;

import java.util.Objects;

class SliceModulationDrag extends DragOperation {

    private final SliceMode target;
    final SampleSliceEditor sampler;

    SliceModulationDrag(SampleSliceEditor sampler, SliceMode target) {
        this.sampler = Objects.requireNonNull(sampler);
        this.target = target;
    }

    @Override
    public String tooltipText(double x, double y, MenuRole role) {
        return Messages.format("mouse.sampler.adjust_zone_modulation.desc", target.getName());
    }

    @Override
    public boolean isDraggable() {
        return true;
    }

    @Override
    protected void onDragStart() {
        super.onDragStart();
        sampler.getView().setDescription(Messages.format("mouse.sampler.adjust_zone_modulation.desc", target.getName()));
    }

    @Override
    protected void onDragEnd() {
        super.onDragEnd();
        sampler.getView().clearDescription();
        sampler.selectedSlice = null;
        sampler.repaint();
    }

    @Override
    public void onDrag(MouseMovedEvent e) {
        super.onDrag(e);
        double position = sampler.pixelsToSeconds(e.getX());
        Slice clamped = sampler.findSliceAtTime(position);
        // When no slice is found at the pointer's time nothing changes, but the editor still
        // repaints.
        if (clamped != null) {
            sampler.selectedSlice = clamped;
            // An offset of 0 gives 1.0 and an offset equal to the editor height gives 0.0, and the
            // value is not clamped to that range.
            applyModulation(clamped, 1.0f - (float) (e.getOffsetY() / sampler.getHeight()));
        }
        sampler.repaint();
    }

    private void applyModulation(Slice slice, double value) {
        // Maps 0..1 to -1..1, so 0.5 gives 0 and 0.75 gives 0.5, and setting an amount also turns
        // modulation on for the slice.
        double bipolar = 2.0 * (value - 0.5);
        switch (target) {
            case P1:
                slice.setModulation1(bipolar);
                slice.setModulationEnabled(true);
                break;
            case P2:
                slice.setModulation2(bipolar);
                slice.setModulationEnabled(true);
                break;
            case P3:
                slice.setModulation3(bipolar);
                slice.setModulationEnabled(true);
                break;
        }
    }


}
