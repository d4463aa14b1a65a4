/*
 * Segment that accepts only track views whose selection control for the given orientation is
 * enabled and can select the held drag data. Any other child window is rejected.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

final class SelectionFilter implements Segment {
    private final Orientation orientation;
    private final DragData selection;

    public SelectionFilter(final Orientation orientation,
            final DragData selection) {
        this.orientation = orientation;
        this.selection = selection;
    }

    public boolean matches(final ChildWindow childWindow) {
        // A window that is not a TrackView returns false here instead of failing a cast, so mixed
        // lists of windows can be filtered.
        if (childWindow instanceof TrackView) {
            TrackView futureSnapTrackView = (TrackView) childWindow;
            final TrackSelectionControl trackSelectionControlImp = futureSnapTrackView
                    .getSelectionControl(orientation);
            return trackSelectionControlImp.isEnabled()
                    && trackSelectionControlImp.canSelect(selection);
        }
        return false;
    }

    @Override
    public boolean accepts(Object candidate) {
        // The cast to ChildWindow still throws for candidates that are not child windows.
        return matches((ChildWindow) candidate);
    }
}
