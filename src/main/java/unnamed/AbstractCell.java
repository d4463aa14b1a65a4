/*
 * Base for cells whose many interface views collapse onto two sources. Every descriptor-style
 * getter returns the shared DraggableCellWidget singleton, and every copy-style method, including
 * clone, returns a fresh copy built by getCell. Because all copies go through getCell, a subclass
 * changes copying in one place by overriding it.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCloner;

public abstract class AbstractCell extends AbstractWidget2 implements CellView {

    protected AbstractCell() {
        super();
    }

    /**
     * Empty final hook that SupplierCell.setSupplier calls right after resetState, so subclasses
     * cannot attach work to it.
     */
    protected final void resetCell() {
    }

    public SupplierCell getCell() {
        // Precondition: this object must be a SupplierCell, or the cast throws ClassCastException
        // before the ObjectCloner singleton is asked for a copy.
        return (SupplierCell) ObjectCloner.getInstance().copy((SupplierCell) this);
    }

    public DraggableCellWidget getWidget() {
        // Returns the singleton itself rather than a copy, so every cell of this class shares one
        // descriptor object.
        return DraggableCellWidget.INSTANCE;
    }

    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }

    @Override
    public ContextAccess getContextAccess() {
        return this.getWidget();
    }

    @Override
    public MetadataTarget copyMetadataTarget() {
        return this.getCell();
    }

    @Override
    public WidgetDescriptor getDescriptor() {
        return this.getWidget();
    }

    @Override
    public AbstractWidget2 copyWidget() {
        return this.getCell();
    }

    @Override
    public SliderType getSliderType() {
        return this.getWidget();
    }

    @Override
    public SliderBase copySlider() {
        return this.getCell();
    }

    @Override
    public ModuleDescriptor getModuleDescriptor() {
        return this.getWidget();
    }

    @Override
    public ChildWindow copyChildWindow() {
        return this.getCell();
    }

    @Override
    public ControlDescriptor getControlDescriptor() {
        return this.getWidget();
    }

    @Override
    public ControlHandle copyControlHandle() {
        return this.getCell();
    }

    @Override
    public MetadataHolder copyMetadataHolder() {
        return this.getCell();
    }

    @Override
    public ContextAccessor getContextAccessor() {
        return this.getWidget();
    }
    @Override
    public Object clone() {
        return this.getCell();
    }
}
