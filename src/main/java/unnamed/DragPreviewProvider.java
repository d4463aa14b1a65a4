package unnamed;

import java.util.List;

/** A lane that shows, while something is dragged over it, what the drop would make (without changing anything). */
public interface DragPreviewProvider
{
   /**
    * The items that a drag to the value would make (in time order), for showing.
    *
    * @param value where the drag is (beats)
    * @param isQuantized whether the drag snaps to the grid
    * @param ignoreInterval whether the drag may go past its neighbours
    * @param grid the snap grid, or null
    * @param tool the tool dragging
    */
   List previewDrag(double value, boolean isQuantized, boolean ignoreInterval, SnapGrid grid, int tool);
}
