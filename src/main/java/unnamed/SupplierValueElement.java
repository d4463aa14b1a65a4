/*
 * Drag item that, on dispatch, asks its cell's supplier for a value at that moment and puts the
 * value into the transfer.
 */
package unnamed;

import java.util.Objects;

class SupplierValueElement extends DragItemBase {

    final SupplierCell cell;

    SupplierValueElement(final SupplierCell cell) {
        super();
        Objects.requireNonNull(cell);
        this.cell = cell;
        return;
    }

    @Override
    protected void dispatchDrag(final DataTransfer dataTransfer) {
        final Object value = this.cell.supplier.get();
        // A null value puts nothing, so the transfer is left as it was.
        if (value != null) {
            dataTransfer.put(value);
        }
    }
}
