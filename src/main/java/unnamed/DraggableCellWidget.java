/*
 * Singleton descriptor for SupplierCell, and the descriptor that AbstractCell returns from all of
 * its descriptor getters. It registers with the default settings and adds no options beyond its
 * parent's. It builds both new widget instances and metadata holders as fresh SupplierCell objects
 * through createCell.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import java.util.List;

public class DraggableCellWidget extends WidgetDescriptor {

    public static final DraggableCellWidget INSTANCE;

    static {
        INSTANCE = new DraggableCellWidget();
    }

    private DraggableCellWidget() {
        super("draggable_cell_widget", 3388);
    }

    @Override
    public void register() {
        registerWith(WidgetDescriptor.DEFAULT_SETTINGS);
    }

    @Override
    protected void collectOptions(final List list) {
        super.collectOptions(list);
    }

    @Override
    public void completeRegistration() {
        super.completeRegistration();
    }

    @Override
    public Class getInstanceClass() {
        return SupplierCell.class ;
    }

    /**
     * The one factory behind createInstance and createMetadataHolder; overriding it changes what
     * both return.
     */
    protected SupplierCell createCell() {
        return new SupplierCell();
    }

    @Override
    protected AbstractWidget2 createInstance() {
        return this.createCell();
    }

    @Override
    protected MetadataHolder createMetadataHolder() {
        return this.createCell();
    }
}
