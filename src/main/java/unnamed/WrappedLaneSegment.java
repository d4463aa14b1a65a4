/*
 * Lane segment whose slot and frozen state are read directly from its underlying segment.
 */
package unnamed;

public class WrappedLaneSegment extends LaneSegmentBase {

    public WrappedLaneSegment(NoteView view, SegmentSource source) {
        super(view, source);
    }

    @Override
    public int getSlot() {
        return getSegment().getSlot();
    }

    @Override
    public boolean isFrozen() {
        return getSegment().isFrozen();
    }
}
