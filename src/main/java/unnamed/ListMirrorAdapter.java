/*
 * Copies additions to and removals from a watched list into a MirroredList at the same index
 * positions.
 */
package unnamed;

import java.util.Objects;

class ListMirrorAdapter extends ListChangeHandler {
    final MirroredList target;

    ListMirrorAdapter(MirroredList target) {
        Objects.requireNonNull(target);
        this.target = target;
    }

    @Override
    protected void onAdded(Object element, int index) {
        this.target.add(index, element);
    }

    @Override
    protected void onRemoved(Object element, int index) {
        // Removal goes by index alone and ignores the element, so target must already stay
        // index-aligned with the source list.
        this.target.remove(index);
    }
}
