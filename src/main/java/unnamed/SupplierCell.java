/*
 * Cell that holds a Supplier and, when a selection drag starts, hands out a SupplierValueElement
 * that reads from it. Other drag categories go to the parent. The create factories set the
 * supplier, call initialize and optionally attach the cell to a child window, in that order.
 */
package unnamed;

import java.util.function.Supplier;

public class SupplierCell extends AbstractCell implements SupplierCellView {

    public static SupplierCell create(final Supplier supplier) {
        final SupplierCell supplierCell = new SupplierCell();
        supplierCell.setSupplier(supplier);
        supplierCell.initialize();
        assert WidgetChecks.check(supplierCell.isInitialized());
        return supplierCell;
    }

    public static SupplierCell create(final ChildWindow childWindow,
        final Supplier supplier) {
        final SupplierCell create = create(supplier);
        create.attachTo(childWindow);
        return create;
    }

    protected SupplierCell() {
        super();
    }

    /**
     * Resets the parent state and the cell before storing the supplier, so a replacement supplier
     * starts from a reset cell.
     */
    protected final void setSupplier(final Supplier supplier) {
        assert Assertions4.check(supplier != null);
        super.resetState();
        this.resetCell();
        this.supplier = supplier;
    }

    @Override
    protected DragOperation createDragOperation(
            final MenuCategory menuCategory, final double x, final double y,
            final MenuRole expressionMode, final int count) {
        if (menuCategory == MenuCategory.SELECTION) {
            return new SupplierValueElement(this);
        }
        return super.createDragOperation(menuCategory, x, y, expressionMode,
            count);
    }

    /**
     * Package-visible so that SupplierValueElement can read it when a drag is dispatched.
     */
    Supplier supplier;
}
