package unnamed;

/** A cell that shows the value a supplier gives and drags it (a {@link SupplierCell}). */
public interface SupplierCellView extends CellView
{
}
